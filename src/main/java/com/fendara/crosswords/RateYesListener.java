/*
 * Positive button of the rating prompt. It stores "rate" so the prompt stops appearing, tries to
 * open the app's store page, and finishes Main whether or not a store app handled the intent.
 */
package com.fendara.crosswords;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateYesListener implements DialogInterface.OnClickListener {

	final Main main;
	RateYesListener(Main main) {
		this.main = main;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.prefs.edit().putBoolean("rate", true).commit();
		try {
			main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName())));
		} catch (ActivityNotFoundException e) {
			// No app store is installed, so there is nothing to open.
		}
		main.finish();
	}
}
