// Stand-in for the AdMob SDK's banner view: a plain view that keeps its unit id, size and request.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class h extends View {
	public String adUnitId;
	public f adSize;
	public e loadedRequest;

	public h(Context context) {
		super(context);
	}

	public void g(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void f(f adSize) {
		this.adSize = adSize;
	}

	public void b(e request) {
		loadedRequest = request;
	}
}
