/*
 * Listens for ad initialization to finish. It logs each adapter's description and latency from the
 * status map, then creates crossword.adBanner, sets AdConfig.bannerAdUnitId on it through g, adds
 * it to crossword.adContainer and calls Crossword.loadBannerAd. The banner is therefore built only
 * after initialization has reported.
 */
package com.fendara.crosswords;

import android.util.Log;

import java.util.Map;

class AdInitListener implements com.google.android.gms.ads.u.c_2 {

	final Crossword crossword;
	
	AdInitListener(Crossword crossword) {
		this.crossword = crossword;
	}

	@Override
	public void a(com.google.android.gms.ads.u.b_2 initializationStatus) {
		Map<String, com.google.android.gms.ads.u.a_2> statusMap = initializationStatus.a();
		for (String adapterClass : statusMap.keySet()) {
			
			com.google.android.gms.ads.u.a_2 status = statusMap.get(adapterClass);
			Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", 
					adapterClass, status.getDescription(), status.a()));
		}
		crossword.adBanner = new com.google.android.gms.ads.h(crossword);
		crossword.adBanner.g(AdConfig.bannerAdUnitId);
		crossword.adContainer.addView(crossword.adBanner);
		Crossword.loadBannerAd(crossword);
	}
}
