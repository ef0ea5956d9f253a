// Stand-in for the Audience Network SDK's initializer.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
	public static boolean initialized;

	/**
	 * Only sets a flag, unlike the Audience Network SDK, which starts its setup.
	 */
	public static void initialize(Context context) {
		initialized = true;
	}
}
