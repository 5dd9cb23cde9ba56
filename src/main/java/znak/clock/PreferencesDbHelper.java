/*
 * Owns the SQLite database that stores each widget's choices in one table: an autoincrement id,
 * the widget id, the preset name, the clock page, the color page and the color value. The column
 * constants are shared with the configuration screen and the widget provider, which query and
 * write rows by widget id.
 */
package znak.clock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PreferencesDbHelper extends SQLiteOpenHelper {

	
	public static final String DATABASE_NAME = "AppPreferences.db";
	static final String DATABASE_TABLE = "preferences";
	static final int DATABASE_VERSION = 2;
	
	static final String KEY_ROWID = "id";
	/**
	 * Not declared unique, so the table can hold several rows for the same widget.
	 */
	public static final String KEY_CLOCK_WIDGET_ID = "widgetID";
	static final String KEY_PRESET_NAME = "name";
	public static final String KEY_CLOCK_PAGER = "page";
	public static final String KEY_COLOR_PAGER = "page_color";
	public static final String KEY_COLOR_PICKER = "color";

	public PreferencesDbHelper(Context context) {
		// Version 2; SQLiteOpenHelper calls onCreate for a new database and onUpgrade for one
		// created at a lower version.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("myLogs", "--- onCreate database "+DATABASE_VERSION+" version --- ");
		// create a table with all columns
		db.execSQL("create table " + DATABASE_TABLE + " ("
				+ KEY_ROWID + " integer primary key autoincrement, "
				+ KEY_CLOCK_WIDGET_ID + " integer, "
				+ KEY_PRESET_NAME + " text, "
				+ KEY_CLOCK_PAGER + " integer, "
				+ KEY_COLOR_PAGER + " integer, "
				+ KEY_COLOR_PICKER + " integer"
				+ ");");		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// define action on upgrade
		if(oldVersion <= 1) {
		      // Databases from version 1 lack the two color columns, so they are added here; new
		      // databases already get them in onCreate.
		      db.execSQL("alter table " + DATABASE_TABLE + " add column " + KEY_COLOR_PAGER + " integer;");
		      db.execSQL("alter table " + DATABASE_TABLE + " add column " + KEY_COLOR_PICKER + " integer;");
		 }
		Log.d("myLogs", " --- onUpgrade database from "+oldVersion+" to "+newVersion+" version --- ");
	 }
}
