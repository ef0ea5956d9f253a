/*
 * Robolectric tests of the Main puzzle picker. Its pager holds 32 items, tagged by puzzle number,
 * on two pages. The last opened puzzle and the current page are kept in the "crosswords"
 * preferences. Each item's progress comes from the words_completed and words_all keys that
 * Crossword writes. Back asks for a rating until the user accepts once; after that, back finishes
 * at once.
 */
package com.fendara.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * The picker's shared file; tests seed it before building Main.
	 */
	final SharedPreferences prefs = CrosswordTest.prefs("crosswords");

	static TextView text(View item, int id) {
		return item.findViewById(id);
	}

	@Test
	public void pickerShowsTwoPagesOfProgress() {
		// Seeds: last opened 6, page 1, puzzle 3 with one of four words done, and puzzle 4 with
		// all four done.
		prefs.edit().putInt("last", 6).putInt("page", 1).putInt("words_completed3", 1).putInt("words_all3", 4)
				.putInt("words_completed4", 4).putInt("words_all4", 4).commit();
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Main main = controller.get();
		// The saved page, 1, is restored on open.
		assertEquals(1, main.pager.getCurrentItem());
		assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

		for (int i = 1; i <= 32; i++) {
			View item = main.pager.findViewWithTag(i);
			assertEquals(String.valueOf(i), text(item, R.id.txt_title).getText().toString());
			// Puzzles 3 and 4 carry progress and 6 is the last opened item, so they are left out
			// of this check.
			if (i != 6 && i != 3 && i != 4) assertEquals(View.INVISIBLE, text(item, R.id.txt_completed).getVisibility());
			// Items 1 to 16 share one page parent and items 17 to 32 sit on the other.
			if (i <= 16) assertSame(main.pager.findViewWithTag(1).getParent(), item.getParent());
			else assertNotSame(main.pager.findViewWithTag(1).getParent(), item.getParent());
			// Stripes make a checkerboard over four columns: with r=(i-1)/4 and c=(i-1)%4, row1
			// goes where r and c have the same parity. Item 6 has r=1, c=1, so row1; item 5 has
			// r=1, c=0, so row2.
			int stripe = (i - 1) / 4 % 2 == (i - 1) % 4 % 2 ? R.drawable.row1 : R.drawable.row2;
			if (i != 6) assertTrue(i + "", CrosswordTest.shows(item, stripe));
		}
		// The last opened item, 6, is painted select_bg in place of its stripe.
		assertEquals(main.getColor(R.color.select_bg), ((ColorDrawable) main.pager.findViewWithTag(6).getBackground()).getColor());
		// Partial progress shows as completed / all.
		assertEquals("1 / 4", text(main.pager.findViewWithTag(3), R.id.txt_completed).getText().toString());
		// A finished puzzle hides its count and colours its title button_bg, while an unfinished
		// one keeps text_color.
		assertEquals(View.INVISIBLE, text(main.pager.findViewWithTag(4), R.id.txt_completed).getVisibility());
		assertEquals(main.getColor(R.color.button_bg), text(main.pager.findViewWithTag(4), R.id.txt_title).getCurrentTextColor());
		assertEquals(main.getColor(R.color.text_color), text(main.pager.findViewWithTag(3), R.id.txt_title).getCurrentTextColor());

		// Changing the page saves it at once.
		main.pager.setCurrentItem(0);
		assertEquals(0, prefs.getInt("page", -1));
		controller.pause().stop();
		// While the picker is stopped, another page and new progress are written; restart must
		// reread both, giving page 1 and "2 / 4".
		prefs.edit().putInt("words_completed3", 2).putInt("page", 1).commit();
		controller.restart().resume();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, main.pager.getCurrentItem());
		assertEquals("2 / 4", text(main.pager.findViewWithTag(3), R.id.txt_completed).getText().toString());
	}

	@Test
	public void tappingPuzzleOpensIt() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ShadowLooper.idleMainLooper();
		// Tapping item 20 stores it as last and starts Crossword with "20" as the id string extra.
		main.pager.findViewWithTag(20).performClick();
		assertEquals(20, prefs.getInt("last", 0));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Crossword.class.getName(), started.getComponent().getClassName());
		assertEquals("20", started.getStringExtra("id"));
	}

	/**
	 * Builds a fresh picker and presses back, which shows the rate dialog unless a rating was
	 * accepted before.
	 */
	Main back() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onBackPressed();
		return main;
	}

	@Test
	public void backAsksToRateUntilRated() {
		Main main = back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(main.isFinishing());
		assertEquals(main.getString(R.string.rate), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// No closes the picker and stores nothing, so the dialog comes back next time.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
		assertFalse(prefs.contains("rate"));

		main = back();
		// Yes stores rate=true, opens the app's store page through a market: VIEW intent, and
		// closes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
		assertTrue(prefs.getBoolean("rate", false));
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.fendara.crosswords", market.getDataString());

		// Once rate is stored, back finishes without a dialog; the reset clears older dialogs, so
		// null proves no new one appeared.
		ShadowAlertDialog.reset();
		main = back();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(main.isFinishing());
	}

	@Test
	public void yesWithoutAStoreStillCloses() {
		// With activity checking on, starting an intent that no installed activity handles throws
		// ActivityNotFoundException, yet Yes must still save the choice and close.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Main main = back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
		assertTrue(prefs.getBoolean("rate", false));
	}
}
