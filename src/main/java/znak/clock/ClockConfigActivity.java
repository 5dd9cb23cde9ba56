/*
 * Runs the configuration screen that a widget host opens for one widget. It reads the widget id,
 * loads that widget's stored row, builds a top pager of clock styles and a bottom pager of colors,
 * and on Save writes the choices back and returns RESULT_OK. onCreate fixes the order: the id has
 * to be read and the preferences loaded before the pagers pick their opening pages. The two
 * listener classes share state with it through static fields such as appWidgetId, color, topPage
 * and the scroll positions, and these values persist across instances within one process.
 */
package znak.clock;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import znak.clock.pager.PagesAdapter;
import znak.clock.lib.PagerSlidingTabStrip;

/**
 * The configuration screen for the clock widget.
 */
public class ClockConfigActivity extends android.support.v4.app.FragmentActivity {
	
	/**
	 * Static and written by readIntentExtras only when the intent has extras, so an intent without
	 * extras leaves the previous value in place.
	 */
	public static int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	
	/**
	 * Widget id of the last row loadPreferences read; when it equals appWidgetId, this widget has
	 * stored choices.
	 */
	public static int savedWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Clock page from the stored row; the init methods use it only when savedWidgetId matches
	 * appWidgetId.
	 */
	public static int savedPage;
	protected int savedBottomPage;
	
	ActionBar actionBar;
	
	RelativeLayout topGroup, bottomGroup;
	View topView, bottomView;
	
	PreferencesDbHelper dbHelper;
	SQLiteDatabase database;
	ContentValues values;
	
	/**
	 * color is the ARGB value used as the tint and then saved; savedColor is the stored value that
	 * loadPreferences reads back.
	 */
	public static int color, savedColor;
	
	/**
	 * Name parts that get a page number appended, e.g. a prefix plus 2; sizeName is also the
	 * action bar subtitle and the stored preset name.
	 */
	protected String ringIdPrefix, dialPrefix, hourHandPrefix, minuteHandPrefix, sizeName;
	
	/**
	 * Shared with the pager listeners: topPage and colorIndex are the selected pages, and the two
	 * scroll positions are the values the save methods write.
	 */
	protected static int topPage, pageScrollPosition, pageColorScrollPosition, colorIndex;
	/**
	 * colorPage0 to colorPage4 hold the color page chosen for each of the first five clock pages,
	 * 0 until set; currentIndex is where the top listener moves the color pager.
	 */
	int currentIndex, colorPage0, colorPage1, colorPage2, colorPage3, colorPage4;	
	
	/**
	 * Resolved by name for the current clock page; a name that is not found gives 0.
	 */
	int clockViewId, dialDrawableId, hourDrawableId, minuteDrawableId;
	AnalogClock clockView;
	Drawable dialDrawable, hourDrawable, minuteDrawable;
	PagerSlidingTabStrip topTabs, bottomTabs;
	ViewPager topPager, bottomPager;
	protected PagerAdapter topAdapter;
	PagerAdapter bottomAdapter;
	
	/**
	 * Carries the widget id back to the host: it is set as canceled at start and switched to OK on
	 * Save.
	 */
	protected Intent resultIntent;
	
	protected int offscreenLimit=0;
	
    /**
     * Becomes true once loadPreferences finds a row, which makes Save update that row instead of
     * inserting a new one.
     */
    protected Boolean hasSavedPrefs = false;


    /**
     * Reads sizeName, so that field must be set before this runs.
     */
    @SuppressLint("NewApi")
	public void setupActionBar() {
    	actionBar = getActionBar();
    	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    	actionBar.setDisplayShowTitleEnabled(true);
    	actionBar.setTitle(R.string.app_name);
    	actionBar.setSubtitle(sizeName);
	}

	
    public void readIntentExtras() {
    
    	// Find the widget id from the intent. 
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(
	                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// If this activity was started with an intent without an app widget ID, finish with an error.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// finish() only schedules closing, so the rest of this method and of onCreate still
			// run.
			finish();
		}
		
		resultIntent = new Intent();
		resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Setting the canceled result first means any exit other than Save, such as Back, reports
		// cancellation to the widget host.
		setResult(RESULT_CANCELED, resultIntent);
    }
    
    public void setupTopPager() {
        topGroup = (RelativeLayout) findViewById(R.id.gr_1);
	    topView = getLayoutInflater().inflate(R.layout.main_gr1, null);
	    // The layout is inflated and added first so that the views it adds can then be found by
	    // id.
	    topGroup.addView(topView);
	        
        topPager = (ViewPager) findViewById(R.id.pag_1);
        // ViewPager treats a limit below 1 as 1, so a value of 0 still keeps one page on each
        // side.
        topPager.setOffscreenPageLimit(offscreenLimit);
        topPager.setAdapter(topAdapter);        
        topTabs = (PagerSlidingTabStrip) findViewById(R.id.tab_1);
		topTabs.setViewPager(topPager);
    }
    
    public void setupBottomPager() {
	    bottomGroup = (RelativeLayout) findViewById(R.id.gr_2);
	    bottomView = getLayoutInflater().inflate(R.layout.main_gr2, null);
	    bottomGroup.addView(bottomView);
	    
	    bottomPager = (ViewPager) findViewById(R.id.pag_2);
	    bottomPager.setAdapter(bottomAdapter);	    
        bottomTabs = (PagerSlidingTabStrip) findViewById(R.id.tab_2);
		bottomTabs.setViewPager(bottomPager);
    }

    /**
     * Resolves the ring id and drawables by name, e.g. prefix "p" and page 2 give "p2"; a missing
     * name resolves to 0. The listener is attached after setCurrentItem, so this first selection
     * does not go through it; the page is recorded here instead.
     */
    public void initTopPageListener() {
    	// A stored row for this widget reopens its saved clock page; otherwise the pager opens on
    	// page 0.
    	if (appWidgetId == savedWidgetId) {
    		topPager.setCurrentItem(savedPage);
    		 
	        clockViewId = getResources().getIdentifier(ringIdPrefix + String.valueOf(savedPage), "id", getPackageName());
	        dialDrawableId = getResources().getIdentifier(dialPrefix + String.valueOf(savedPage), "drawable", getPackageName());
	        hourDrawableId = getResources().getIdentifier(hourHandPrefix + String.valueOf(savedPage), "drawable", getPackageName());
	        minuteDrawableId = getResources().getIdentifier(minuteHandPrefix + String.valueOf(savedPage), "drawable", getPackageName());

    	} else 
    	{
    		topPager.setCurrentItem(0);
    		
    		clockViewId = getResources().getIdentifier(ringIdPrefix + String.valueOf(0), "id", getPackageName());
            dialDrawableId = getResources().getIdentifier(dialPrefix + String.valueOf(0), "drawable", getPackageName());
            hourDrawableId = getResources().getIdentifier(hourHandPrefix + String.valueOf(0), "drawable", getPackageName());
            minuteDrawableId = getResources().getIdentifier(minuteHandPrefix + String.valueOf(0), "drawable", getPackageName());
    	}
    	// pageScrollPosition starts at the opening page, so Save writes a valid page even if the
    	// user never scrolls.
    	topPage = pageScrollPosition = topPager.getCurrentItem();
        // Attached only after the opening page is set, so this first selection does not re-run the
        // top listener.
        topTabs.setOnPageChangeListener(new TopPageChangeListener(this));
    }
    
    public void initBottomPageListener() {
    	// Same choice as for the top pager: the stored color page for this widget, otherwise page
    	// 0.
    	if (appWidgetId == savedWidgetId) {
    		bottomPager.setCurrentItem(savedBottomPage);
    	} else {
    		bottomPager.setCurrentItem(0);
    	}
    	pageColorScrollPosition = bottomPager.getCurrentItem();
        // Starts from this widget's stored color; a widget with no stored row starts from 0.
        color = appWidgetId == savedWidgetId ? savedColor : 0;
        // Attached after setCurrentItem, so the opening color page does not re-tint the preview
        // through this listener.
        bottomTabs.setOnPageChangeListener(new BottomPageChangeListener(this));        
    }

    public void loadPreferences() {
    	PreferencesDbHelper dbHelper = new PreferencesDbHelper(this);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	
    	String selection = PreferencesDbHelper.KEY_CLOCK_WIDGET_ID + " = ?";
    	String[] selectionArgs = new String[] {String.valueOf(appWidgetId)};
    	// Finds only rows whose widget id matches, using the id as a bound argument.
    	Cursor cursor = db.query(PreferencesDbHelper.DATABASE_TABLE, null, selection, selectionArgs, null, null, null);
    
    	// If several rows match, the last one read wins; if none match, the saved fields keep
    	// their earlier values and hasSavedPrefs stays false.
    	if (cursor.getCount() > 0 && cursor.moveToFirst())
		do {
			// savedWidgetId is static and changes only here, so it can still hold a value from an
			// earlier load.
			savedWidgetId = cursor.getInt(cursor.getColumnIndex(PreferencesDbHelper.KEY_CLOCK_WIDGET_ID));
			if (appWidgetId == savedWidgetId) {
				savedPage = cursor.getInt(cursor.getColumnIndex(PreferencesDbHelper.KEY_CLOCK_PAGER));
				savedBottomPage = cursor.getInt(cursor.getColumnIndex(PreferencesDbHelper.KEY_COLOR_PAGER));
				savedColor = cursor.getInt(cursor.getColumnIndex(PreferencesDbHelper.KEY_COLOR_PICKER));
				hasSavedPrefs=true;
				Log.d("myLogs", "READ   pr1= " + String.valueOf(savedPage) + " ,   pr2= " + String.valueOf(savedBottomPage) + " ,   cr= " + String.valueOf(savedColor) + " ,   w= " + String.valueOf(appWidgetId) + " ,   wr= " + String.valueOf(savedWidgetId));
				
			}
		} while (cursor.moveToNext());
	    cursor.close();
	    dbHelper.close();
    }

	/**
	 * Rewrites every row for this widget id. The page values are the pages the pagers opened on, or
	 * the last positions reported while scrolling.
	 */
	public void updatePreferences() {
    	PreferencesDbHelper dbHelper = new PreferencesDbHelper(this);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	ContentValues values = new ContentValues();
        values.put(PreferencesDbHelper.KEY_CLOCK_WIDGET_ID, appWidgetId); 
        values.put(PreferencesDbHelper.KEY_PRESET_NAME, sizeName); 
        values.put(PreferencesDbHelper.KEY_CLOCK_PAGER, pageScrollPosition); 
        values.put(PreferencesDbHelper.KEY_COLOR_PAGER, pageColorScrollPosition); 
        values.put(PreferencesDbHelper.KEY_COLOR_PICKER, color);
        
        String selection_update = PreferencesDbHelper.KEY_CLOCK_WIDGET_ID + " = ?";
        String[] selectionArgs = new String[] {String.valueOf(appWidgetId)};
        // Matches by widget id, so every duplicate row for this widget gets the same values; if no
        // row matches, nothing changes.
        db.update(PreferencesDbHelper.DATABASE_TABLE, values, selection_update, selectionArgs);
        dbHelper.close();
        Log.d("myLogs", "UPDATE   ps1= " + String.valueOf(pageScrollPosition) + 
        					" ,   ps2= " + String.valueOf(pageColorScrollPosition) + 
        					" ,   c= " + String.valueOf(color));
	}
	
	/**
	 * Inserts a new row with the same columns as updatePreferences; Save calls this when
	 * loadPreferences found no row for the widget.
	 */
	public void savePreferences() {
    	PreferencesDbHelper dbHelper = new PreferencesDbHelper(this);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	ContentValues values = new ContentValues();
        values.put(PreferencesDbHelper.KEY_CLOCK_WIDGET_ID, appWidgetId);
        values.put(PreferencesDbHelper.KEY_PRESET_NAME, sizeName); 
        values.put(PreferencesDbHelper.KEY_CLOCK_PAGER, pageScrollPosition); 
        values.put(PreferencesDbHelper.KEY_COLOR_PAGER, pageColorScrollPosition); 
        values.put(PreferencesDbHelper.KEY_COLOR_PICKER, color); 
        db.insert(PreferencesDbHelper.DATABASE_TABLE, null, values);
        dbHelper.close();
        Log.d("myLogs", "SAVE   ps1= " + String.valueOf(pageScrollPosition) + 
        					" ,   ps2= " + String.valueOf(pageColorScrollPosition) + 
        					" ,   c= " + String.valueOf(color));
	}
    
	@Override
	public void onBackPressed() {
		// Back keeps the RESULT_CANCELED result set in readIntentExtras, so the host is told that
		// configuration was abandoned.
		super.onBackPressed();
	}
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first, since appWidgetId drives loadPreferences and the choice of opening
		// pages.
		readIntentExtras();
		// This helper and database stay open for the activity's life and are closed in onDestroy;
		// the load and save methods open their own helpers.
		dbHelper = new PreferencesDbHelper(this);
    	database = dbHelper.getWritableDatabase();
    	values = new ContentValues();
		
		// Loaded before the pagers are built, because both init methods compare savedWidgetId with
		// appWidgetId to pick the opening pages.
		loadPreferences();

		setContentView(R.layout.main_gr);
        setupActionBar();
        
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        
        // The color pager gets a PagesAdapter built here; setupTopPager uses whatever the
        // topAdapter field holds.
        bottomAdapter = new PagesAdapter(getSupportFragmentManager());
        setupTopPager();
        setupBottomPager();

        
        // The listeners are attached after both pagers exist, because the top listener moves the
        // bottom pager.
        initTopPageListener();
        initBottomPageListener();
    }

	@Override
	protected void onDestroy() {
		dbHelper.close();
		super.onDestroy();
	}

	/**
	 * Runs on Save after the row is written and before the result is set; its body is empty.
	 */
	public void afterSave() {
		
	}

   @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my, menu);
		return true;
		}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = true;
    	// Handle item selection
        switch (item.getItemId()) {
            case R.id.about:
            	
            	Intent goAboutScreen = new Intent(this, MyAbout.class);
                startActivity(goAboutScreen);
                break;

            case R.id.menu_save:
            	// Choosing update or insert this way keeps a widget from getting a second row when
            	// it is configured again.
            	if (hasSavedPrefs)
            		updatePreferences();
            	else 
             		savePreferences();
            	
            	afterSave();
            	// RESULT_OK together with the widget id tells the host that configuration
            	// finished, so the widget is kept.
            	setResult(RESULT_OK, resultIntent);
				this.finish();
             	
                break;
    	default:
    		res = super.onOptionsItemSelected(item);
    	}

    	return res;

	}
}
