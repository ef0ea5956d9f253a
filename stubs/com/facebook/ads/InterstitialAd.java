// Stand-in for the Audience Network SDK's interstitial: a load succeeds at once, a show uses the ad
// up and is counted.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
	public int shown;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
	}

	/**
	 * Succeeds at once, while the SDK fetches the ad over the network.
	 */
	public void loadAd() {
		loaded = true;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		shown++;
		loaded = false;
	}
}
