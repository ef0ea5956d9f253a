/*
 * Robolectric tests that open puzzle 1 under each value of AdConfig.adNetwork. They check which
 * banner lands in the admob container, and on which finished words an interstitial is shown. The
 * network is set before the activity opens, so the banner built during setup matches it. The
 * helpers reuse CrosswordTest.open and its ONE_WORD_EACH moves, so words must be finished in table
 * order.
 */
package com.fendara.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.v.a;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// With adFrequency 2 the interstitial shows on the 3rd, 6th and later finished words.
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * AdConfig.adCounter is static and outlives a test, so without this reset the show points
	 * would depend on which tests ran earlier.
	 */
	@Before
	public void resetCounter() {
		AdConfig.adCounter = 0;
	}

	static Crossword openWith(String network) {
		AdConfig.adNetwork = network;
		return CrosswordTest.open("1");
	}

	static View banner(Crossword crossword) {
		ViewGroup container = crossword.findViewById(R.id.admob);
		// Exactly one child is expected, the banner view itself, and its type shows which network
		// was chosen.
		assertEquals(1, container.getChildCount());
		return container.getChildAt(0);
	}

	static void finishWord(Crossword crossword, int word) {
		CrosswordTest.play(crossword, CrosswordTest.ONE_WORD_EACH[word]);
	}

	@Test
	public void admob() {
		Crossword crossword = openWith("ADMOB");
		h banner = (h) banner(crossword);
		assertEquals(AdConfig.bannerAdUnitId, banner.adUnitId);
		// The banner size width must equal the configuration's screen width in dp.
		assertEquals(crossword.getResources().getConfiguration().screenWidthDp, banner.adSize.width);
		assertNotNull(banner.loadedRequest);

		// The ad held at open must be shown on the third word and then replaced by a fresh ad
		// whose shown flag is still false.
		a first = Crossword.admobInterstitial;
		finishWord(crossword, 0);
		finishWord(crossword, 1);
		assertFalse(first.shown);
		finishWord(crossword, 2);
		assertTrue(first.shown);
		assertFalse(Crossword.admobInterstitial.shown);
		assertNotSame(first, Crossword.admobInterstitial);

		// Reporting a load error through InterstitialLoadCallback must leave
		// Crossword.admobInterstitial null.
		new InterstitialLoadCallback(crossword).a(new l());
		assertNull(Crossword.admobInterstitial);
	}

	@Test
	public void facebook() {
		Crossword crossword = openWith("FACEBOOK");
		AdView banner = (AdView) banner(crossword);
		assertEquals(AdConfig.fbBannerPlacementId, banner.placementId);
		assertTrue(banner.loaded);

		InterstitialAd interstitial = Crossword.facebookInterstitial;
		// Counts run 0, 0, 1, 1 over words 0 to 3: the fourth word does not reach the next show
		// point, the sixth.
		for (int word = 0; word < 4; word++) {
			finishWord(crossword, word);
			assertEquals(word < 2 ? 0 : 1, interstitial.shown);
		}
		// show() in the stub clears the loaded flag, so true here means a new loadAd ran after the
		// show.
		assertTrue(interstitial.isAdLoaded());
		// adCounter keeps its value of 4 across activities, so in puzzle 2 the 5th finished word
		// shows nothing and the 6th shows the new interstitial.
		crossword = CrosswordTest.open("2");
		interstitial = Crossword.facebookInterstitial;
		finishWord(crossword, 0);
		assertEquals(0, interstitial.shown);
		finishWord(crossword, 1);
		assertEquals(1, interstitial.shown);
	}

	@Test
	public void startApp() {
		// StartAppAd.shown is static and not reset by @Before, so the test compares against its
		// value at the start.
		int shown = StartAppAd.shown;
		Crossword crossword = openWith("STARTAPP");
		assertTrue(banner(crossword) instanceof Banner);
		assertEquals(AdConfig.appId, StartAppSDK.appId);
		assertTrue(StartAppAd.splashDisabled);
		finishWord(crossword, 0);
		finishWord(crossword, 1);
		assertEquals(shown, StartAppAd.shown);
		finishWord(crossword, 2);
		assertEquals(shown + 1, StartAppAd.shown);
	}
}
