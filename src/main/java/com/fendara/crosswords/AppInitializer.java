/*
 * Starts the Audience Network SDK with a given Context, in one call that any class in this package
 * can make.
 */
package com.fendara.crosswords;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

class AppInitializer {
	// Crossword initializes AdMob and StartApp itself; the Audience Network SDK is initialized here.
	static void initialize(Context context) {
		AudienceNetworkAds.initialize(context);
	}
}
