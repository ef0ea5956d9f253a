// Stand-in for the StartApp SDK's initializer.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
	public static String appId;

	public static void init(Context context, String appId, boolean returnAds) {
		StartAppSDK.appId = appId;
	}
}
