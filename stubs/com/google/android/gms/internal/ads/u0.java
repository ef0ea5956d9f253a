// Stand-in for the AdMob SDK's entry point (MobileAds): initialization completes at once, with no
// mediation adapters to report.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.u.c_2;

import java.util.Collections;

public class u0 {
	private static final u0 instance = new u0();

	public static u0 a() {
		return instance;
	}

	public void b(Context context, String settings, c_2 listener) {
		listener.a(Collections::emptyMap);
	}
}
