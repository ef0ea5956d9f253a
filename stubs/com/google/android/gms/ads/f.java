// Stand-in for the AdMob SDK's ad size: an adaptive banner size of the given width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
	public final int width;

	f(int width) {
		this.width = width;
	}

	public static f a(Context context, int width) {
		return new f(width);
	}
}
