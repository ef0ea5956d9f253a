package com.fendara.crosswords;

import android.view.View;

class CellClickListener implements View.OnClickListener {
	final Crossword crossword;
	CellClickListener(Crossword crossword) {
		this.crossword = crossword;
	}
	// Tag holds the word ids of the cell followed by the cell index; a repeated tap on a crossing cell switches words
	@Override
	public void onClick ( View v ) {
		crossword.autoScroll = true;
		String[] data = v.getTag().toString().split( "," );
		crossword.selectedCell = Integer.parseInt( data[ data.length - 1 ] );
		// Example: the tag "3,7,12" is cell 12, which lies in words 3 and 7. If word 3 is
		// selected, the tap moves to word 7.
		if ( data.length > 2 ) {
			if ( crossword.selectedWord == Integer.valueOf( data[0] ) ) crossword.selectWord( Integer.valueOf( data[1] ) );
			else crossword.selectWord( Integer.valueOf( data[0] ) );
		} else crossword.selectWord( Integer.valueOf( data[0] ) );
	}
	
}
