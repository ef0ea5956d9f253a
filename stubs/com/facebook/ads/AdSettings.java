// Stand-in for the Audience Network SDK's ad settings.
package com.facebook.ads;

public class AdSettings {
	public static boolean testMode;

	public static void setTestMode(boolean testMode) {
		AdSettings.testMode = testMode;
	}
}
