// Stand-in for the AdMob SDK's initialization status: the status of each mediation adapter.
package com.google.android.gms.ads.u;

import java.util.Map;

public interface b_2 {
	Map<String, a_2> a();
}
