// Stand-in for the AdMob SDK's listener that is told when initialization is complete.
package com.google.android.gms.ads.u;

public interface c_2 {
	void a(b_2 initializationStatus);
}
