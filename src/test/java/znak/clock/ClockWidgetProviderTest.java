/*
 * Checks how the widget providers draw, schedule and clean up. Widgets are placed in Robolectric's
 * app widget manager, preference rows are written straight through PreferencesDbHelper, and the
 * bitmaps the providers put into the widgets' ImageViews are read back. NATIVE graphics mode gives
 * those bitmaps real pixels, so their colours can be compared. One test sends the update broadcast
 * and checks style, tint and the click intent; the other takes a provider through enabled, the
 * alarm firing, deleted and disabled.
 */
package znak.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import znak.clock.wi.ClockWidgetProvider_2x2;
import znak.clock.wi.ClockWidgetProvider_3x3;
import znak.clock.widgetconfig.Ac_2x2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWidgetProviderTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/**
	 * Inserts one preference row in the shape the configuration screen saves, with the colour page
	 * fixed at 1; each call opens and closes its own helper.
	 */
	private void store(int appWidgetId, String size, int page, int color) {
		ContentValues row = new ContentValues();
		row.put(PreferencesDbHelper.KEY_CLOCK_WIDGET_ID, appWidgetId);
		row.put(PreferencesDbHelper.KEY_PRESET_NAME, size);
		row.put(PreferencesDbHelper.KEY_CLOCK_PAGER, page);
		row.put(PreferencesDbHelper.KEY_COLOR_PAGER, 1);
		row.put(PreferencesDbHelper.KEY_COLOR_PICKER, color);
		PreferencesDbHelper helper = new PreferencesDbHelper(app);
		helper.getWritableDatabase().insert(PreferencesDbHelper.DATABASE_TABLE, null, row);
		helper.close();
	}

	private long rows() {
		PreferencesDbHelper helper = new PreferencesDbHelper(app);
		long n = DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), PreferencesDbHelper.DATABASE_TABLE);
		helper.close();
		return n;
	}

	/**
	 * Reads the bitmap the provider set on that widget's ImageView; the cast only succeeds once a
	 * redraw has put a BitmapDrawable there.
	 */
	private Bitmap drawn(int appWidgetId, int imageViewId) {
		ImageView iv = (ImageView) widgets.getViewFor(appWidgetId).findViewById(imageViewId);
		return ((BitmapDrawable) iv.getDrawable()).getBitmap();
	}

	/** Every opaque pixel inside the dial's ring belongs to a hand; asserts they show in that colour. */
	private static void assertHandsIn(int color, Bitmap clock) {
		// c is half the width, so the scan covers the central square from c/2 to 3c/2; for a
		// 146-pixel bitmap, x and y run from 36 to 108. Only fully opaque pixels, with alpha 0xFF,
		// count as hand pixels, and each must equal the colour exactly.
		int c = clock.getWidth() / 2, handPixels = 0;
		for (int x = c / 2; x < c * 3 / 2; x++) {
			for (int y = c / 2; y < c * 3 / 2; y++) {
				if (clock.getPixel(x, y) >>> 24 == 0xFF) {
					assertEquals(Integer.toHexString(color), Integer.toHexString(clock.getPixel(x, y)));
					handPixels++;
				}
			}
		}
		// Requiring more than 20 opaque pixels keeps a scan that found no hands from passing.
		assertTrue("hands drawn: " + handPixels, handPixels > 20);
	}

	@Test
	public void updateBroadcastRedrawsEveryWidgetOfTheProviderInItsStoredStyleAndColour() {
		// Two widgets of the same provider: the first gets a stored row and the second gets none,
		// so one broadcast covers both paths.
		int[] ids = widgets.createWidgets(ClockWidgetProvider_2x2.class, R.layout.wid_2x2_n0, 2);
		int red = app.getResources().getColor(R.color.color_1);
		store(ids[0], "2x2", 3, red);

		app.sendBroadcast(new Intent(app, ClockWidgetProvider_2x2.class).setAction("update_all_widgets"));
		// Idling the main looper runs the broadcast's receiver before any view is read.
		shadowOf(Looper.getMainLooper()).idle();

		// Stored style 3 in layout wid_2x2_n3, a square of widget_dp_2x2 dp, all tinted.
		Bitmap styled = drawn(ids[0], R.id.iv_2x2_n3);
		assertEquals(146, styled.getWidth());
		assertEquals(146, styled.getHeight());
		// Pixel (1, 73) lies on the left edge at mid-height of the 146-pixel square, on the dial's
		// ring, while the corner (0, 0) must stay fully transparent.
		assertEquals(red, styled.getPixel(1, 73));
		assertHandsIn(red, styled);
		assertEquals(0, styled.getPixel(0, 0));
		// No row: page 0, untinted, in the art's own colours.
		Bitmap plain = drawn(ids[1], R.id.iv_2x2_n0);
		assertEquals(0xFFEEEEEE, plain.getPixel(1, 73));
		assertHandsIn(0xFF909090, plain);

		// Tapping the styled image must start Ac_2x2 with the same widget id as its extra.
		widgets.getViewFor(ids[0]).findViewById(R.id.iv_2x2_n3).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Ac_2x2.class.getName(), opened.getComponent().getClassName());
		assertEquals(ids[0], opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	@Test
	public void lifecycleSchedulesTheMinuteAlarmCancelsItAndForgetsDeletedWidgets() {
		int[] ids = widgets.createWidgets(ClockWidgetProvider_3x3.class, R.layout.wid_3x3_n0, 2);
		// onUpdate draws nothing.
		assertNull(((ImageView) widgets.getViewFor(ids[0]).findViewById(R.id.iv_3x3_n0)).getDrawable());
		ClockWidgetProvider_3x3 provider = new ClockWidgetProvider_3x3();

		// onReceive is called directly with the enabled action, which must schedule a repeating
		// RTC alarm every 60000 ms whose first trigger is no later than now.
		provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertEquals(60000L, alarm.getIntervalMs());
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis());
		// Firing the alarm and idling redraws the provider's widgets, as the second widget's
		// 220-pixel-wide bitmap shows.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(220, drawn(ids[1], R.id.iv_3x3_n0).getWidth());

		// Both widgets get rows, so deleting one must remove only its own row, leaving a count of
		// 1.
		store(ids[0], "3x3", 0, 0);
		store(ids[1], "3x3", 0, 0);
		provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]));
		assertEquals(1, rows());

		// Disabling must cancel the alarm, so none is left scheduled.
		provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
