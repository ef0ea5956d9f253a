// Stand-in for the AdMob SDK's interstitial ad: a load succeeds at once through the callback, and
// the ad remembers whether it was shown.
package com.google.android.gms.ads.v;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.e;

public class a {
	public boolean shown;

	public static void a(Context context, String adUnitId, e request, b callback) {
		callback.b(new a());
	}

	public void d(Activity activity) {
		shown = true;
	}
}
