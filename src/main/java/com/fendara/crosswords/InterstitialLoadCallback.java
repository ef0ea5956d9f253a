/*
 * Stores the result of an interstitial load in the static Crossword.admobInterstitial. It holds
 * the loaded ad on success, and a clears it to null when given an error.
 */
package com.fendara.crosswords;

import com.google.android.gms.ads.l;

class InterstitialLoadCallback extends com.google.android.gms.ads.v.b {

	final Crossword crossword;
	
	InterstitialLoadCallback(Crossword crossword) {
		this.crossword = crossword;
	}

	@Override
	public void a(l adError) {
		Crossword.admobInterstitial = null;
	}

	@Override
	public void b(com.google.android.gms.ads.v.a interstitialAd) {
		Crossword.admobInterstitial = interstitialAd;
	}

}
