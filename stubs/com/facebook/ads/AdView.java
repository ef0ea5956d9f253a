// Stand-in for the Audience Network SDK's banner: a plain view whose load succeeds at once.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public final String placementId;
	public boolean loaded;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
	}

	/**
	 * Only sets a flag, while the Audience Network AdView fetches an ad over the network.
	 */
	public void loadAd() {
		loaded = true;
	}
}
