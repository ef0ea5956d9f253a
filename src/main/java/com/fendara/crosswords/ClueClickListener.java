/*
 * Handles taps on a clue view whose tag holds a word id. If that word is not already selected, it
 * turns off auto-scroll, moves selectedCell to the word's first cell and selects the word.
 */
package com.fendara.crosswords;

import android.view.View;

class ClueClickListener implements View.OnClickListener {

	final Crossword crossword;

	ClueClickListener(Crossword crossword) {
		this.crossword = crossword;
	}

	@Override
	public void onClick(View v) {
		if ( crossword.selectedWord != Integer.parseInt(v.getTag().toString()) ) {
			crossword.autoScroll = false;
			crossword.selectedCell = crossword.wordCells.get(Integer.parseInt(v.getTag().toString())).get(0);
			crossword.selectWord(Integer.parseInt(v.getTag().toString()));
		}	
	}

}
