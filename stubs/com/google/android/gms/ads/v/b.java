// Stand-in for the AdMob SDK's interstitial load callback.
package com.google.android.gms.ads.v;

import com.google.android.gms.ads.l;

public abstract class b {
	public abstract void a(l loadAdError);

	public abstract void b(a interstitialAd);
}
