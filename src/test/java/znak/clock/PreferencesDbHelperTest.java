/*
 * Builds a version 1 database by hand, with one row and no colour columns, then opens it through
 * PreferencesDbHelper so its upgrade runs. The row must keep its page of 3, and the two colour
 * columns must now exist and hold null for that row.
 */
package znak.clock;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesDbHelperTest {

	@Test
	public void aVersionOneDatabaseGainsTheTwoColourColumns() {
		Application app = RuntimeEnvironment.getApplication();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(PreferencesDbHelper.DATABASE_NAME), null);
		old.execSQL("create table preferences (id integer primary key autoincrement, widgetID integer, name text, page integer)");
		old.execSQL("insert into preferences (widgetID, name, page) values (7, '2x1', 3)");
		old.setVersion(1);
		old.close();

		// Asking for the writable database is what opens the file and runs the upgrade from
		// version 1.
		PreferencesDbHelper helper = new PreferencesDbHelper(app);
		Cursor row = helper.getWritableDatabase().query(PreferencesDbHelper.DATABASE_TABLE, null, null, null, null, null, null);
		assertTrue(row.moveToFirst());
		assertEquals(3, row.getInt(row.getColumnIndexOrThrow(PreferencesDbHelper.KEY_CLOCK_PAGER)));
		assertTrue(row.isNull(row.getColumnIndexOrThrow(PreferencesDbHelper.KEY_COLOR_PAGER)));
		assertTrue(row.isNull(row.getColumnIndexOrThrow(PreferencesDbHelper.KEY_COLOR_PICKER)));
		row.close();
		helper.close();
	}
}
