/*
 * Launcher screen with a two-page ViewPager of puzzle buttons, 16 per page, numbered 1 to 32.
 * Tapping a button saves its number as "last" in the "crosswords" preferences and starts Crossword
 * with that number as the String "id" extra. Each button reads "words_completed"+n and
 * "words_all"+n to show progress or mark the puzzle done. The current page is saved as "page" and
 * restored on create and on resume. The pager is built inside a posted Runnable so the root view
 * already has its measured size.
 */
package com.fendara.crosswords;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class Main extends Activity {
	SharedPreferences prefs;
	ViewPager pager;
	GridPagerAdapter gridAdapter;
	// Scales a size relative to a 540px reference for the longer screen side
	float scaleToScreen ( float dp ) {
		// Example: on a 1080x1920 screen, 24 becomes 24*1920/540 ≈ 85.3 px. Using the larger side
		// gives the same result in either orientation.
		return dp * Math.max( getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels ) / 540.0f;
	}
	/**
	 * This is called again on every visibility change and whenever focus returns, because the
	 * system can bring the bars back.
	 */
	void hideSystemUi () {
		getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
	}

	@Override
	public void onBackPressed() {
		// Until RateYesListener stores "rate", back opens a dialog that can't be dismissed and
		// whose two buttons both finish the activity. RateNoListener stores nothing, so the prompt
		// comes back next time.
		if ( ! prefs.contains( "rate" ) ) {
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setMessage( R.string.rate );
			builder.setPositiveButton( getString( R.string.yes ), new RateYesListener( this ) );
			builder.setNegativeButton( getString( R.string.no ), new RateNoListener( this ) );
			AlertDialog dialog = builder.create();
			dialog.setCancelable( false );
			dialog.setCanceledOnTouchOutside( false );
			// The message view is looked up and centered only after show(), once the dialog's
			// views exist.
			dialog.show();
			( (TextView) dialog.findViewById( android.R.id.message ) ).setGravity( Gravity.CENTER );
		} else super.onBackPressed();
	}
	
	@Override
	public void onCreate ( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.main );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		prefs = getSharedPreferences( "crosswords", MODE_PRIVATE );
		hideSystemUi();
		findViewById( R.id.root ).setOnSystemUiVisibilityChangeListener( new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange ( int visibility ) {
				hideSystemUi();
			}
		} );
		// This runs after layout, when root has the nonzero width and height that instantiateItem
		// divides into cells.
		findViewById( R.id.root ).post( new Runnable() {
			@Override
			public void run () {
				gridAdapter = new GridPagerAdapter();
				pager = new ViewPager( Main.this );
				pager.setAdapter( gridAdapter );
				pager.setOffscreenPageLimit( 1 );
				// The saved page is restored before the listener below is added, so restoring it
				// does not write it again.
				pager.setCurrentItem( prefs.getInt( "page", 0 ) );
				( (ViewGroup) findViewById( R.id.root ) ).addView( pager );
				pager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected ( int position ) {

						prefs.edit().putInt( "page", position ).commit();
					}
					@Override
					public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels ) {
					}
					@Override
					public void onPageScrollStateChanged ( int state ) {
					} 
				} );
			}
		} );
	}
	public class GridPagerAdapter extends androidx.viewpager.widget.PagerAdapter { 

		@Override
		public int getCount () {
			// Two pages of 16 cells give puzzles 1 to 32.
			return 2;
		}

		@Override
		public boolean isViewFromObject ( View view, Object object ) {
			// instantiateItem returns the page frame itself, so an identity check matches page and
			// view.
			return view == object;
		}

		@Override
		public void destroyItem ( ViewGroup container, int position,
				Object object ) {

			container.removeView( (View) object );
		}

		// Builds a 4x4 grid of puzzle buttons for the given page
		@Override
		public Object instantiateItem ( ViewGroup container, int position ) {
			FrameLayout frame = new FrameLayout( getApplicationContext() );
			// Rounding up lets four cells cover the whole root. For example, a width of 1080 gives
			// 270 and a width of 1081 gives 271.
			int width = (int) Math.ceil( ( (float) findViewById( R.id.root ).getWidth() ) / 4 );
			int height = (int) Math.ceil( (float) findViewById( R.id.root ).getHeight() / 4 );
			// bg flips at every cell and once more at each row end. With four columns, each row
			// starts with the opposite drawable, which gives a checkerboard.
			boolean bg = false;
			int x = 0;
			int y = 0;
			// Page p covers i from 16p+1 to 16p+16, so page 1 gives 17 to 32.
			for ( int i = position * 4 * 4 + 1 ; i <= ( position + 1 ) * 4 * 4 ; i ++ ) {
				View v = getLayoutInflater().inflate( R.layout.item, frame, false );
				bg = ! bg;
				// The Integer tag is the puzzle number, which the click handler reads back.
				v.setTag( i );
				v.setX( x * width );
				v.setY( y * height );
				v.setLayoutParams( new ActionBar.LayoutParams( width, height ) );
				( (TextView) v.findViewById( R.id.txt_title ) ).setText( String.valueOf( i ) );
				( (TextView) v.findViewById( R.id.txt_title ) ).setTextSize( TypedValue.COMPLEX_UNIT_PX, scaleToScreen( 24 ) );
				( (TextView) v.findViewById( R.id.txt_completed ) ).setTextSize( TypedValue.COMPLEX_UNIT_PX, scaleToScreen( 14 ) );
				// The last opened puzzle gets the highlight colour instead of its checkerboard
				// drawable.
				if ( prefs.contains( "last" ) && prefs.getInt( "last", 0 ) == i ) v.setBackgroundColor( getResources().getColor( R.color.select_bg ) );
				else v.setBackgroundResource( bg ? R.drawable.row1 : R.drawable.row2 );
				// With no stored count, progress is hidden. With equal completed and total counts,
				// it is hidden and the title is recoloured. Otherwise it shows text such as "3 /
				// 10".
				if ( prefs.contains( "words_completed" + i ) ) {
					if ( prefs.getInt( "words_completed" + i, 0 ) == prefs.getInt( "words_all" + i, 0 ) ) {
						v.findViewById( R.id.txt_completed ).setVisibility( View.INVISIBLE );
						( (TextView) v.findViewById( R.id.txt_title ) ).setTextColor( getResources().getColor( R.color.button_bg ) );
					} else {
						v.findViewById( R.id.txt_completed ).setVisibility( View.VISIBLE );
						( (TextView) v.findViewById( R.id.txt_completed ) ).setText( prefs.getInt( "words_completed" + i, 0 ) + " / " + prefs.getInt( "words_all" + i, 0 ) );
					}
				} else v.findViewById( R.id.txt_completed ).setVisibility( View.INVISIBLE );
				v.setOnClickListener( new View.OnClickListener() {

					@Override
					public void onClick ( View v ) {
						// The cast unboxes the Integer tag. Saving "last" here makes this cell
						// highlighted when the grid is rebuilt on resume.
						prefs.edit().putInt( "last", (int) v.getTag() ).commit();
						startActivity( new Intent( Main.this, Crossword.class ).putExtra( "id", v.getTag().toString() ) );
					}

				} );
				frame.addView( v );
				x ++;
				// After four columns the position wraps to column 0 of the next row.
				if ( x == 4 ) {
					x = 0;
					y ++;
					bg = ! bg;
				}
			}
			container.addView( frame );
			return frame;
		}

		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// pager is null on the first resume, because it is created in the posted Runnable.
		if ( pager != null ) {
			// Setting the adapter again rebuilds the pages, so progress and the "last" highlight
			// written while Crossword was open are shown.
			pager.setAdapter( gridAdapter );
			pager.setCurrentItem( prefs.getInt( "page", 0 ) );
		} 
	}
	@Override
	public void onWindowFocusChanged ( boolean hasFocus ) {
		super.onWindowFocusChanged( hasFocus );
		if ( hasFocus ) hideSystemUi();
	}
}
