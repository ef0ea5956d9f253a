/*
 * Shows one crossword puzzle, read from an asset JSON named after the "id" intent extra, and lets
 * the player fill it in from on-screen keyboard buttons. onCreate posts a task that runs after the
 * first layout pass, so the views have their measured sizes; that task loads the puzzle, builds
 * the clue list and the grid of cells, and attaches click listeners that receive this activity.
 * onKey writes a letter into the selected cell and moves the cursor along the selected word. It
 * locks every word that becomes correct and, as words are completed, shows interstitial ads
 * through whichever network AdConfig.adNetwork names. Progress lives in two SharedPreferences
 * files: a per-puzzle file with letters, locked cells and completed words, and the shared
 * "crosswords" file with each puzzle's word total and completed-word count.
 */
package com.fendara.crosswords;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.l;
import com.google.android.gms.internal.ads.u0;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Crossword extends Activity {

    /**
     * Static, so the loaded ad outlives this activity instance; the Facebook interstitial is
     * created in onCreate and reloaded in onKey after each attempt to show it.
     */
    public static InterstitialAd facebookInterstitial;
    /**
     * onKey replaces this after showing it: it is cleared when the reload fails and set to the new
     * ad when the reload succeeds.
     */
    public static com.google.android.gms.ads.v.a admobInterstitial;
    int rows,columns;
    SharedPreferences gamePrefs;
    SharedPreferences appPrefs;
    /**
     * One entry per grid cell in row-major order; an empty string marks a blank square that gets
     * no text, no background and no click listener.
     */
    final List<String> answers = new ArrayList<>();
    /**
     * Each word is the list of its cell indices in typing order; a word's position in this list is
     * also its clue's position in the clue list, which is what lets selectWord highlight child
     * selectedWord of the list view.
     */
    final List<List<Integer>> wordCells = new ArrayList<>();
    final List<String> clues = new ArrayList<>();
    /**
     * Only selectedWord starts at -1, meaning no word is chosen yet; onKey ignores keys until a
     * word is selected, and selectedCell starts at 0.
     */
    int selectedCell,selectedWord = -1;
    /**
     * Measured size of the game area, read once the root view has been laid out; it bounds the
     * size of the cells.
     */
    int gameWidth,gameHeight;
    /**
     * When true, selectWord scrolls the clue list so the selected clue is centred.
     */
    boolean autoScroll;

    RelativeLayout adContainer;
    com.google.android.gms.ads.h adBanner;

    /**
     * The banner width is given in density-independent units: for example 1080 pixels at density
     * 2.75 gives 392. adBanner must already be assigned before this is called.
     */
    static void loadBannerAd(Crossword activity) {
        com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a().c();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        com.google.android.gms.ads.f adSize = com.google.android.gms.ads.f.a(activity, adWidth);
        activity.adBanner.f(adSize);
        activity.adBanner.b(adRequest);
    }

    /**
     * Scales by the longer screen side rather than by display density, so sizes track screen size:
     * with a 1920-pixel long side, 24 becomes 24*1920/540 ≈ 85 pixels, and a 540-pixel long side
     * maps one to one.
     */
    float dpToPx(float dp){
        return dp*Math.max(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels)  /540;
    }

    /**
     * Appends to the answers, clues and wordCells lists, so it must run once per activity before
     * any selection or key handling.
     */
    void loadPuzzle(String file) throws IOException,JSONException {
        StringBuilder buf = new StringBuilder();
        InputStream json = getAssets().open(file);
        BufferedReader in = new BufferedReader(new InputStreamReader(json));
        String str;
        // Lines are joined without separators, which is harmless for JSON because line breaks
        // there are only whitespace.
        while ( (str = in.readLine()) != null )
            buf.append(str);
        in.close();
        JSONObject puzzle=new JSONObject(buf.toString());
        columns=puzzle.getInt("cols");
        rows=puzzle.getInt("rows");
        for(int i=0;i<puzzle.getJSONArray("cells").length();i++)
            answers.add(puzzle.getJSONArray("cells").getString(i));

        for(int i=0;i<puzzle.getJSONArray("questions").length();i++)
            clues.add(puzzle.getJSONArray("questions").getString(i));
        // Each "words" entry is a comma-separated string of cell indices, such as "3,4,5", parsed
        // into integers.
        for(int i=0;i<puzzle.getJSONArray("words").length();i++){
            String cells[] = puzzle.getJSONArray("words").getString(i).split(",");
            List<Integer> arr=new ArrayList<>();
            for(int j=0;j<cells.length;j++)
                arr.add(Integer.parseInt(cells[j]));
            wordCells.add(arr);
        }
        // Stores the word total under "words_all" plus the id, so the completion checks can
        // compare the completed-word count against it; commit writes synchronously.
        appPrefs.edit().putInt("words_all"+getIntent().getStringExtra("id"), wordCells.size()).commit();
    }

    /**
     * Hides the status and navigation bars; it is re-applied from the visibility listener and on
     * focus regain because the system can bring the bars back.
     */
    void hideSystemUi(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Relies on frame child i being cell i, which holds because onCreate adds cells in index
     * order. The previous word's cells are first reset to the normal colour and either the default
     * or the locked background. The new word's cells are then drawn as selected, and the caller
     * must already have set selectedCell, which is drawn as current unless it is locked.
     */
    void selectWord(int word){
        int i;
        if(selectedWord!=-1) {
            for (i = 0; i < wordCells.get(selectedWord).size(); i++) {
                ((TextView)((ViewGroup) findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(i))).setTextColor(getResources().getColor(R.color.text_color));
                if(!gamePrefs.getBoolean("cell_disabled"+wordCells.get(selectedWord).get(i),false))
                    ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(i))).setBackgroundResource(R.drawable.cell_default);
                else
                    ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(i))).setBackgroundResource(R.drawable.cell_disabled);
            }
        }
        selectedWord=word;
        for(i=0;i<wordCells.get(selectedWord).size();i++) {
            ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(i))).setBackgroundResource(R.drawable.cell_selected);
        }
        if(!gamePrefs.getBoolean("cell_disabled" + selectedCell, false)) {
            ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(selectedCell)).setTextColor(getResources().getColor(R.color.button_text));
            ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(selectedCell)).setBackgroundResource(R.drawable.cell_current);
        }
        // Re-stripes every clue row starting with row2 at index 0, matching the pattern used when
        // the list is built, so only the selected row stands out.
        boolean last = false;
        for (int j = 0; j < ((ViewGroup) findViewById(R.id.list)).getChildCount(); j++) {
            ((ViewGroup) findViewById(R.id.list)).getChildAt(j).setBackgroundResource(last ? R.drawable.row1 : R.drawable.row2);
            last = !last;
        }
        ((ViewGroup) findViewById(R.id.list)).getChildAt(selectedWord).setBackgroundColor(getResources().getColor(R.color.select_bg));
        if(autoScroll)
            new Handler().post(new Runnable() {
                public void run() {
                    @SuppressLint("WrongViewCast") ScrollView scroll=(ScrollView)findViewById(R.id.scroll);
                    scroll.scrollTo(0,(int)(((ViewGroup) findViewById(R.id.list)).getChildAt(selectedWord).getY()+(((ViewGroup) findViewById(R.id.list)).getChildAt(selectedWord).getHeight()-findViewById(R.id.scroll).getHeight())/2.0f));
                }
            });
    }

    /**
     * While the puzzle area is visible, tapping the message only hides it. After a load error has
     * hidden the puzzle area, tapping it leaves the activity.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.mess:
                if(findViewById(R.id.all).getVisibility()==View.VISIBLE)
                    v.setVisibility(View.GONE);
                else
                    onBackPressed();
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crossword);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each puzzle id gets its own preferences file, so letters and locked cells are kept per
        // puzzle.
        gamePrefs=getSharedPreferences(getIntent().getStringExtra("id"),MODE_PRIVATE);
        appPrefs=getSharedPreferences("crosswords",MODE_PRIVATE);
        hideSystemUi();
        findViewById(R.id.root).setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {hideSystemUi();}
        });
        ((TextView)findViewById(R.id.mess)).setTextSize(TypedValue.COMPLEX_UNIT_PX,dpToPx(24));
        // Starts loading an interstitial early so one may be ready when onKey wants to show it;
        // any other network value skips this step.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a().c();
                com.google.android.gms.ads.v.a.a(Crossword.this, AdConfig.interstitialAdUnitId,adRequest, new InterstitialLoadCallback(this));
                break;
            case "FACEBOOK":
                facebookInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialPlacementId);
                facebookInterstitial.loadAd();
                break;
        }
        adContainer=(RelativeLayout)findViewById(R.id.admob);
        if(AdConfig.adNetwork.equals("STARTAPP")) {
            StartAppSDK.init(this, AdConfig.appId, true);
            StartAppAd.disableSplash();
        }

        // Only one banner path runs, chosen by the same network setting; the Facebook and StartApp
        // banners are added straight into adContainer.
        if (AdConfig.adNetwork.equals("ADMOB")) {
            AdInitListener listener = new AdInitListener(this);
            u0.a().b(this, null, listener);
        }
        else if (AdConfig.adNetwork.equals("FACEBOOK")){
            AdView adView = new AdView(this, AdConfig.fbBannerPlacementId, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }
        else if (AdConfig.adNetwork.equals("STARTAPP")){
            Banner banner = new Banner(this);
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adContainer.addView(banner, bannerParameters);
        }

        (findViewById(R.id.root)).post(new Runnable() {
            public void run() {
                int x,y,i,j;

                // Each keyboard button's text is 60% of its smaller side: a 50x70 button gets
                // 30-pixel text.
                for (y = 0; y < ((ViewGroup) findViewById(R.id.keyboard)).getChildCount(); y++)
                    for (x = 0; x < ((ViewGroup) ((ViewGroup) findViewById(R.id.keyboard)).getChildAt(y)).getChildCount(); x++)
                    {
                        ((Button) ((ViewGroup) ((ViewGroup) findViewById(R.id.keyboard)).getChildAt(y)).getChildAt(x)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.6f * Math.min(((Button)((ViewGroup) ((ViewGroup) findViewById(R.id.keyboard)).getChildAt(y)).getChildAt(x)).getWidth(), ((Button)((ViewGroup) ((ViewGroup) findViewById(R.id.keyboard)).getChildAt(y)).getChildAt(x)).getHeight()));
                    }
                try {
                    loadPuzzle(getIntent().getStringExtra("id")+".txt");
                    // The contains check keeps a puzzle with no completed count from matching a
                    // stored total of 0, so the finished message only appears when progress has
                    // been recorded and every word is done.
                    if (appPrefs.contains("words_completed" + getIntent().getStringExtra("id")) && appPrefs.getInt("words_completed" + getIntent().getStringExtra("id"), 0) == appPrefs.getInt("words_all" + getIntent().getStringExtra("id"), 0))
                            findViewById(R.id.mess).setVisibility(View.VISIBLE);
                } catch (IOException | JSONException e) {
                    ((TextView)findViewById(R.id.mess)).setText(getString(R.string.error));
                    // On a load error the puzzle area stays hidden and the method returns before
                    // building anything, so onClick on the message then leaves the activity.
                    findViewById(R.id.all).setVisibility(View.GONE);
                    findViewById(R.id.mess).setVisibility(View.VISIBLE);
                    return;
                }
                findViewById(R.id.all).setVisibility(View.VISIBLE);
            gameWidth=findViewById(R.id.game).getWidth();
            gameHeight=findViewById(R.id.game).getHeight();
            // Integer division picks the largest square that fits both ways: a 1000x1400 area with
            // 10 columns and 12 rows gives min(100,116)=100, and the frame becomes 1000x1200.
            int cellSize = Math.min(gameWidth/columns,gameHeight/rows);
            findViewById(R.id.frame).getLayoutParams().width=columns*cellSize;
            findViewById(R.id.frame).getLayoutParams().height=rows*cellSize;
            // For each cell, the comma-separated indices of the words it belongs to
            String cells[] = new String[columns*rows];
            // Builds each cell's word list, so a crossing cell in words 0 and 3 holds "0,3".
            for(i=0;i<wordCells.size();i++){
                for(j=0;j<wordCells.get(i).size();j++)
                {
                    if(cells[wordCells.get(i).get(j)]==null)
                        cells[wordCells.get(i).get(j)]=String.valueOf(i);
                    else
                        cells[wordCells.get(i).get(j)]+=","+String.valueOf(i);
                }
            }
            x=0;
            y=0;
                boolean last=false;
            // Each clue row is numbered from 1 but tagged with its zero-based word index, which is
            // the index the clue listener receives through the tag.
            for(i=0;i<clues.size();i++){
                ActionBar.LayoutParams clueLP;
                TextView view=new TextView(Crossword.this);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
                view.setPadding((int)dpToPx(3),(int)dpToPx(3),(int)dpToPx(3),(int)dpToPx(3));
                clueLP = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(clueLP);
                view.setBackgroundResource(last ? R.drawable.row1 : R.drawable.row2);
                    last = !last;
                view.setTag(i);
                view.setText(String.valueOf(i+1)+". "+clues.get(i));
                view.setTypeface(Typeface.DEFAULT);
                view.setOnClickListener(new ClueClickListener(Crossword.this));
                ((ViewGroup)findViewById(R.id.list)).addView(view);
            }
            // Cells are laid out in row-major order with absolute positions: x is the column and y
            // the row, so cell i sits at column i%columns and row i/columns. For example, with 10
            // columns, cell 23 is at (3,2).
            for(i=0;i<rows*columns;i++){
                TextView view=new TextView(Crossword.this);
                view.setLayoutParams(new ActionBar.LayoutParams(cellSize,cellSize));
                // A letter cell's tag is its word indices followed by its own index, for example
                // "0,3,7" for cell 7 in words 0 and 3, so a listener can tell both which words and
                // which cell were tapped.
                if(!answers.get(i).equals("")) {
                    view.setText(gamePrefs.getString("cell_letter"+i,""));
                    view.setBackgroundResource(R.drawable.cell_default);
                    view.setTag(cells[i]+","+i);
                    view.setOnClickListener(new CellClickListener(Crossword.this));
                }
                // Applies to every index, including blanks, because the flag is only ever stored
                // for cells of completed words.
                if(gamePrefs.getBoolean("cell_disabled"+i,false))
                    view.setBackgroundResource(R.drawable.cell_disabled);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,0.65f*cellSize);
                view.setX(x*cellSize);
                view.setY(y*cellSize);
                ((ViewGroup)findViewById(R.id.frame)).addView(view);
                x++;
                if(x==columns){
                    x=0;
                    y++;
                }
            }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the typed letter from the button's text, so each keyboard button's label is the letter
     * it enters.
     */
    public void onKey(View view){
        if(selectedWord==-1)
            return;
        // Locked cells belong to completed words and ignore typing.
        if(!gamePrefs.getBoolean("cell_disabled"+selectedCell,false)) {
            boolean completed=true;
            int i=0;
            // Saved before the word check so the letter survives even if the activity is closed
            // right away.
            gamePrefs.edit().putString("cell_letter" + selectedCell, ((Button) view).getText().toString()).commit();
            ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(selectedCell)).setText(((Button) view).getText().toString());
            // A word counts as complete only when every cell's text matches its answer, ignoring
            // case.
            for(i=0;i<wordCells.get(selectedWord).size();i++){
                if(((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(i))).getText().toString().equalsIgnoreCase(answers.get(wordCells.get(selectedWord).get(i).intValue())))
                    continue;
                completed=false;
                break;
            }
            if(!completed){
                // Moves the cursor to the next unlocked cell after the current one in typing
                // order; past the last cell the cursor stays where it is. If selectedCell is not
                // in the word, indexOf gives -1 and the search starts at the first cell.
                for(i=wordCells.get(selectedWord).indexOf(selectedCell)+1;i<wordCells.get(selectedWord).size();i++){
                    if(!gamePrefs.getBoolean("cell_disabled"+wordCells.get(selectedWord).get(i),false)){
                        ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(selectedCell)).setBackgroundResource(R.drawable.cell_selected);
                        ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(selectedCell)).setTextColor(getResources().getColor(R.color.text_color));
                        selectedCell=wordCells.get(selectedWord).get(i);
                        ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(selectedCell)).setBackgroundResource(R.drawable.cell_current);
                        ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(selectedCell)).setTextColor(getResources().getColor(R.color.button_text));
                        break;
                    }
                }
            }
            else{
                // Resets all clue stripes, which drops the selected row's highlight once its word
                // is finished.
                boolean last=false;
                for (i = 0; i < ((ViewGroup) findViewById(R.id.list)).getChildCount(); i++) {
                    ((ViewGroup) findViewById(R.id.list)).getChildAt(i).setBackgroundResource(last ? R.drawable.row1 : R.drawable.row2);
                    last = !last;
                }
                // Adds one to the shared completed count, marks the word done and locks its cells
                // so they can no longer be typed into or counted again.
                appPrefs.edit().putInt("words_completed"+getIntent().getStringExtra("id"),appPrefs.getInt("words_completed"+getIntent().getStringExtra("id"),0)+1).commit();
                gamePrefs.edit().putBoolean("word_completed"+selectedWord,true).commit();
                for(i=0;i<wordCells.get(selectedWord).size();i++) {
                    ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(i))).setTextColor(getResources().getColor(R.color.text_color));
                    ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(wordCells.get(selectedWord).get(i))).setBackgroundResource(R.drawable.cell_disabled);
                    gamePrefs.edit().putBoolean("cell_disabled"+wordCells.get(selectedWord).get(i),true).commit();
                }
                int j;
                // A single letter can also finish a crossing word that was already filled except
                // for the shared cell, so every unfinished word is rechecked and counted the same
                // way.
                for(i=0;i<wordCells.size();i++){
                    if(gamePrefs.getBoolean("word_completed"+i,false))
                        continue;
                    completed=true;
                    for(j=0;j<wordCells.get(i).size();j++){
                        if(((TextView)((ViewGroup)findViewById(R.id.frame)).getChildAt(wordCells.get(i).get(j))).getText().toString().equalsIgnoreCase(answers.get(wordCells.get(i).get(j).intValue())))
                            continue;
                        completed=false;
                        break;
                    }
                    if(!completed)
                        continue;
                    appPrefs.edit().putInt("words_completed"+getIntent().getStringExtra("id"),appPrefs.getInt("words_completed"+getIntent().getStringExtra("id"),0)+1).commit();
                    gamePrefs.edit().putBoolean("word_completed"+i,true).commit();
                    for(j=0;j<wordCells.get(i).size();j++) {
                        ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(wordCells.get(i).get(j))).setTextColor(getResources().getColor(R.color.text_color));
                        ((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(wordCells.get(i).get(j))).setBackgroundResource(R.drawable.cell_disabled);
                        gamePrefs.edit().putBoolean("cell_disabled"+wordCells.get(i).get(j),true).commit();
                    }
                }
                // Shows the finished message once the completed count equals the stored word
                // total.
                if(appPrefs.contains("words_completed"+getIntent().getStringExtra("id")) && appPrefs.getInt("words_completed"+getIntent().getStringExtra("id"),0)==appPrefs.getInt("words_all"+getIntent().getStringExtra("id"),0))
                    findViewById(R.id.mess).setVisibility(View.VISIBLE);

                // The counter rises once per key press that completes a word. With adFrequency 2
                // and a counter starting at 0, the first two completions raise it to 2 and the
                // third shows an ad and resets it, so an ad appears on every third completion.
                if(AdConfig.adCounter>=AdConfig.adFrequency) {
                    switch(AdConfig.adNetwork){
                        case "ADMOB":
                            if (admobInterstitial != null) {
                                admobInterstitial.d(Crossword.this);
                                com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a().c();
                                // The next interstitial is requested right after this one is used.
                                com.google.android.gms.ads.v.a.a(Crossword.this, AdConfig.interstitialAdUnitId, adRequest, new com.google.android.gms.ads.v.b() {
                                    @Override
                                    public void a(l loadAdError) { admobInterstitial = null; }
                                    @Override
                                    public void b(com.google.android.gms.ads.v.a interstitialAd) { admobInterstitial = interstitialAd; }
                                });
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                            break;
                        case "FACEBOOK":
                            // Shows the ad only if it has finished loading; both branches then
                            // start another load for the next time.
                            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                facebookInterstitial.show();
                                facebookInterstitial.loadAd();
                            }
                            else facebookInterstitial.loadAd();
                            break;
                        case "STARTAPP":
                            // StartApp loads and shows its ad in a single call.
                            StartAppAd.showAd(this);
                            break;
                    }
                    AdConfig.adCounter=0;
                }
                else
                    AdConfig.adCounter++;
            }
        }
    }
    /**
     * Re-applies immersive mode whenever the window regains focus, such as after a dialog or an ad
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemUi();
    }
}
