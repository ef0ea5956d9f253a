/*
 * Robolectric tests of SplashActivity, which the package's launch intent resolves to. It
 * initializes Audience Network and turns its test mode off. It then starts Main after a 10 second
 * delay, or at once when no network is active, and finishes itself in both cases.
 */
package com.fendara.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// The app's start: the launcher activity, run under Robolectric, opens the puzzle picker after 10 s.
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void launcherOpensMainAfterTenSeconds() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fendara.crosswords");
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		// Test mode is set on first, so the check below shows that the splash turned it off.
		AdSettings.testMode = true;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertTrue(AudienceNetworkAds.initialized);
		assertFalse(AdSettings.testMode);

		// Nothing has started at 9 seconds; the next second crosses the delay.
		ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutNetworkOpensMainAtOnce() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Main starts during setup, without idling the looper.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
