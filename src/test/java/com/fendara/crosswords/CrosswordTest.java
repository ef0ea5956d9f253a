/*
 * Robolectric tests of the Crossword activity: loading a puzzle from its id extra, restoring saved
 * progress, selecting words, typing, and completing words and puzzles. Progress lives in two
 * SharedPreferences files. One is named after the puzzle id and holds per-cell letters and locks.
 * The other, "crosswords", holds per-puzzle word counts that the picker reads. The static helpers
 * open an activity, find cells and keyboard buttons, and play moves; AdsTest reuses them.
 */
package com.fendara.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CrosswordTest {
	// Every puzzle is a 3x3 frame: words 0 (cells 0,1,2), 1 (6,7,8), 2 (0,3,6) and 3 (2,5,8).
	// Each row finishes one more word: the cell to tap, then the cells to type.
	static final int[][] ONE_WORD_EACH = { { 0, 0, 1, 2 }, { 5, 5, 8 }, { 3, 3, 6 }, { 7, 7 } };

	/**
	 * Gives the same preference files the activity writes, so a test can seed progress before
	 * opening and check it afterwards.
	 */
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * setup() takes the activity through create, start and resume with the puzzle id as the "id"
	 * string extra. The looper then runs one second of queued and delayed work, so layout and
	 * posted tasks are done before assertions.
	 */
	static Crossword open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Crossword.class).putExtra("id", id);
		Crossword crossword = Robolectric.buildActivity(Crossword.class, intent).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return crossword;
	}

	static TextView cell(Crossword crossword, int index) {
		// Cells are the frame's children in row order, index 0 to 8.
		return (TextView) ((ViewGroup) crossword.findViewById(R.id.frame)).getChildAt(index);
	}

	/**
	 * Clicks every button in every keyboard row whose label equals letter; the keyboard is a group
	 * of row groups of Buttons.
	 */
	static void key(Crossword crossword, String letter) {
		ViewGroup keyboard = crossword.findViewById(R.id.keyboard);
		for (int row = 0; row < keyboard.getChildCount(); row++)
			for (int i = 0; i < ((ViewGroup) keyboard.getChildAt(row)).getChildCount(); i++) {
				Button button = (Button) ((ViewGroup) keyboard.getChildAt(row)).getChildAt(i);
				if (button.getText().toString().equals(letter)) button.performClick();
			}
	}

	// Taps the first cell, then types the answers of the others.
	static void play(Crossword crossword, int... cells) {
		cell(crossword, cells[0]).performClick();
		// crossword.answers.get(cell) is the letter expected at that cell, so typing it reproduces
		// the solution.
		for (int i = 1; i < cells.length; i++) key(crossword, crossword.answers.get(cells[i]));
	}

	/**
	 * Constant states match when both drawables come from the same resource; a view with no
	 * background throws NullPointerException here.
	 */
	static boolean shows(View view, int drawable) {
		return view.getBackground().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
	}

	@Test
	public void loadsPuzzleWithSavedProgress() {
		// Seeds cell 0 as a locked P and cell 3 as an unlocked X in the puzzle's own file before
		// opening.
		prefs("1").edit().putString("cell_letter0", "P").putBoolean("cell_disabled0", true).putString("cell_letter3", "X").commit();
		Crossword crossword = open("1");
		View game = crossword.findViewById(R.id.game);
		View frame = crossword.findViewById(R.id.frame);
		// The frame is square: each of its three cells takes a third of the game area's smaller
		// side.
		int cellSize = Math.min(game.getWidth(), game.getHeight()) / 3;
		assertTrue(cellSize > 0);
		assertEquals(3 * cellSize, frame.getWidth());
		assertEquals(3 * cellSize, frame.getHeight());
		assertEquals(9, ((ViewGroup) frame).getChildCount());
		assertEquals(View.VISIBLE, crossword.findViewById(R.id.all).getVisibility());
		assertEquals(View.GONE, crossword.findViewById(R.id.mess).getVisibility());
		// Opening records the puzzle's word total, 4, in the shared file under words_all plus the
		// id.
		assertEquals(4, prefs("crosswords").getInt("words_all1", 0));

		assertEquals("P", cell(crossword, 0).getText().toString());
		assertTrue(shows(cell(crossword, 0), R.drawable.cell_disabled));
		assertEquals("X", cell(crossword, 3).getText().toString());
		assertTrue(shows(cell(crossword, 3), R.drawable.cell_default));
		// Cell 4, the centre, is in no word, so it has no background and no click listener.
		assertEquals(null, cell(crossword, 4).getBackground());
		assertFalse(cell(crossword, 4).hasOnClickListeners());

		ViewGroup list = crossword.findViewById(R.id.list);
		assertEquals(4, list.getChildCount());
		// Clues are numbered from 1, and the stripes alternate: row2 for the first clue and row1
		// for the second.
		assertEquals("1. Green pod seed", ((TextView) list.getChildAt(0)).getText().toString());
		assertTrue(shows(list.getChildAt(0), R.drawable.row2));
		assertTrue(shows(list.getChildAt(1), R.drawable.row1));

		// Marking all 4 words of puzzle 2 as done in the shared file makes opening it show the
		// mess overlay.
		prefs("crosswords").edit().putInt("words_completed2", 4).commit();
		assertEquals(View.VISIBLE, open("2").findViewById(R.id.mess).getVisibility());
	}

	@Test
	public void missingPuzzleShowsErrorThatLeaves() {
		// Id 99 has no puzzle, so the error text shows in mess and the game is hidden; tapping
		// mess finishes the activity.
		Crossword crossword = open("99");
		TextView mess = crossword.findViewById(R.id.mess);
		assertEquals(crossword.getString(R.string.error), mess.getText().toString());
		assertEquals(View.VISIBLE, mess.getVisibility());
		assertEquals(View.GONE, crossword.findViewById(R.id.all).getVisibility());
		mess.performClick();
		assertTrue(crossword.isFinishing());
	}

	@Test
	public void selectsWordByCellAndByClue() {
		Crossword crossword = open("1");
		ViewGroup list = crossword.findViewById(R.id.list);
		// Cell 1 lies only in word 0, so tapping it selects word 0 with cell 1 current and the
		// word's other cells marked selected.
		cell(crossword, 1).performClick();
		assertEquals(0, crossword.selectedWord);
		assertTrue(shows(cell(crossword, 0), R.drawable.cell_selected));
		assertTrue(shows(cell(crossword, 1), R.drawable.cell_current));
		assertTrue(shows(cell(crossword, 3), R.drawable.cell_default));

		// Tapping cell 0, shared by words 0 and 2, while word 0 is selected switches to word 2.
		// Cell 3 joins the selection, cell 1 leaves it, and clue row 2 takes select_bg.
		cell(crossword, 0).performClick();
		assertEquals(2, crossword.selectedWord);
		assertTrue(shows(cell(crossword, 3), R.drawable.cell_selected));
		assertTrue(shows(cell(crossword, 1), R.drawable.cell_default));
		assertEquals(crossword.getColor(R.color.select_bg), ((android.graphics.drawable.ColorDrawable) list.getChildAt(2).getBackground()).getColor());

		// Tapping clue row 1 selects word 1 with the cursor on its first cell, 6, and clue row 2
		// goes back to its stripe.
		list.getChildAt(1).performClick();
		assertEquals(1, crossword.selectedWord);
		assertEquals(6, crossword.selectedCell);
		assertTrue(shows(cell(crossword, 6), R.drawable.cell_current));
		assertTrue(shows(list.getChildAt(2), R.drawable.row2));
	}

	@Test
	public void typesLettersIntoTheSelectedWord() {
		Crossword crossword = open("1");
		// With no word selected, a key press writes nothing.
		key(crossword, "Q");
		assertFalse(prefs("1").contains("cell_letter0"));

		cell(crossword, 0).performClick();
		// Typing saves the letter to the puzzle file at once and moves the cursor to the word's
		// next cell.
		key(crossword, "Q");
		assertEquals("Q", cell(crossword, 0).getText().toString());
		assertEquals("Q", prefs("1").getString("cell_letter0", ""));
		assertEquals(1, crossword.selectedCell);
		assertTrue(shows(cell(crossword, 0), R.drawable.cell_selected));
		assertTrue(shows(cell(crossword, 1), R.drawable.cell_current));
		key(crossword, "E");
		key(crossword, "Z");
		assertEquals(2, crossword.selectedCell);
		// At the word's last cell the cursor stays put, so each further key overwrites cell 2: Z
		// then Y leaves Y.
		key(crossword, "Y");
		assertEquals(2, crossword.selectedCell);
		assertEquals("Y", cell(crossword, 2).getText().toString());
	}

	@Test
	public void finishingWordsLocksThemAndCompletesThePuzzle() {
		// The picker is opened and stopped first, so its restart at the end shows whether it
		// rereads the progress Crossword wrote.
		ActivityController<Main> picker = Robolectric.buildActivity(Main.class).setup();
		ShadowLooper.idleMainLooper();
		picker.pause().stop();
		Crossword crossword = open("1");

		// PEA: A at cell 2 finishes word 0 and, with N and T typed first, the crossing ANT.
		play(crossword, 5, 5, 8);
		// Typing N and T into word 3 leaves cell 2 empty, so no word counts as finished yet.
		assertEquals(0, prefs("crosswords").getInt("words_completed1", 0));
		play(crossword, 0, 0, 1, 2);
		// Cell 2 finishes PEA and ANT together, so the count jumps from 0 to 2 and word 3 is
		// flagged done in the puzzle file.
		assertEquals(2, prefs("crosswords").getInt("words_completed1", 0));
		assertTrue(prefs("1").getBoolean("word_completed3", false));
		// Letters of finished words are locked: cell 8 looks disabled, and typing Z into cell 1
		// keeps E.
		assertTrue(shows(cell(crossword, 8), R.drawable.cell_disabled));
		cell(crossword, 1).performClick();
		key(crossword, "Z");
		assertEquals("E", cell(crossword, 1).getText().toString());

		play(crossword, ONE_WORD_EACH[2]);
		// With three of four words done, the completion overlay stays hidden.
		assertEquals(View.GONE, crossword.findViewById(R.id.mess).getVisibility());
		play(crossword, ONE_WORD_EACH[3]);
		View mess = crossword.findViewById(R.id.mess);
		assertEquals(View.VISIBLE, mess.getVisibility());
		// Tapping the completion overlay only hides it, unlike the error overlay, which finishes
		// the activity.
		mess.performClick();
		assertEquals(View.GONE, mess.getVisibility());
		assertFalse(crossword.isFinishing());

		// After restart the picker rereads the progress, so puzzle 1 shows as complete: its title
		// is in button_bg and its count is hidden.
		Main main = picker.restart().resume().get();
		TextView title = main.pager.findViewWithTag(1).findViewById(R.id.txt_title);
		assertEquals(main.getColor(R.color.button_bg), title.getCurrentTextColor());
		assertEquals(View.INVISIBLE, main.pager.findViewWithTag(1).findViewById(R.id.txt_completed).getVisibility());
	}
}
