// Stand-in for the StartApp SDK's interstitial: a show is counted.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
	public static boolean splashDisabled;
	public static int shown;

	public static void disableSplash() {
		splashDisabled = true;
	}

	/**
	 * Only counts, while StartApp shows an interstitial.
	 */
	public static void showAd(Context context) {
		shown++;
	}
}
