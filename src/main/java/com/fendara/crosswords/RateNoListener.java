/*
 * Negative button of the rating prompt: it closes Main without storing "rate", so the prompt shows
 * again.
 */
package com.fendara.crosswords;

import android.content.DialogInterface;

class RateNoListener implements DialogInterface.OnClickListener {

	final Main main;
	
	RateNoListener(Main main) {
		this.main = main;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.finish();
	}
}
