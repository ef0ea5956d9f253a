/*
 * Static, mutable ad settings shared across the app: which network to use, unit and placement
 * identifiers, and a frequency value with a running counter.
 */
package com.fendara.crosswords;

public class AdConfig {
	public static String adNetwork = "ADMOB";

	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String appId = "YOUR_APP_ID";
	public static String fbBannerPlacementId = "YOUR_FB_BANNER_PLACEMENT_ID";
	public static String fbInterstitialPlacementId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

	public static int adFrequency = 2;
	public static int adCounter = 0;
}
