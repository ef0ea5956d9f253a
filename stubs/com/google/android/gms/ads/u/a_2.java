// Stand-in for the AdMob SDK's adapter status, as reported after initialization.
package com.google.android.gms.ads.u;

public interface a_2 {
	String getDescription();

	int a();
}
