/*
 * Exercises the widget configuration screens, each with a style pager pag_1 and a colour pager
 * pag_2, through the Host helpers that place widgets, open screens and move pagers. The screens
 * keep their selections in static fields, so each test starts from Host.newProcess. The checks
 * read the colour filter set on the shared drawable resources, the rows PreferencesDbHelper
 * stores, the activity result and the redrawn widget view. Together they cover per-style colour
 * memory, saving, reopening, cancelling, the missing-id case and the preview tint for every size.
 */
package znak.clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActionBar;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import znak.clock.wi.ClockWidgetProvider_1x1;
import znak.clock.wi.ClockWidgetProvider_2x1;
import znak.clock.wi.ClockWidgetProvider_2x2;
import znak.clock.wi.ClockWidgetProvider_3x2;
import znak.clock.wi.ClockWidgetProvider_3x3;
import znak.clock.widgetconfig.Ac_1x1;
import znak.clock.widgetconfig.Ac_2x1;
import znak.clock.widgetconfig.Ac_2x2;
import znak.clock.widgetconfig.Ac_3x2;
import znak.clock.widgetconfig.Ac_3x3;

@RunWith(RobolectricTestRunner.class)
public class ConfigScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	@Before
	public void newProcess() {
		Host.newProcess();
	}

	/**
	 * Builds the filter the screens are expected to set, SRC_ATOP over the resource colour, for
	 * comparison with the filter found on a drawable.
	 */
	private ColorFilter tint(int colorRes) {
		return new PorterDuffColorFilter(app.getResources().getColor(colorRes), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Resolves the drawable by resource name, so one loop can check the dial, hour and minute art
	 * of any size and style, and returns its current colour filter.
	 */
	private ColorFilter filterOf(String drawable) {
		int id = app.getResources().getIdentifier(drawable, "drawable", app.getPackageName());
		return app.getResources().getDrawable(id).getColorFilter();
	}

	private static int current(Activity screen, int pagerId) {
		return ((ViewPager) screen.findViewById(pagerId)).getCurrentItem();
	}

	/** The stored rows, as "widget name page page_color color". */
	private String rows() {
		PreferencesDbHelper helper = new PreferencesDbHelper(app);
		Cursor c = helper.getReadableDatabase().query(PreferencesDbHelper.DATABASE_TABLE, null, null, null, null, null, null);
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext()) {
			// Reads columns 1 to 5 by position, skipping the row id in column 0; each row ends
			// with ';', so an empty table gives "".
			rows.append(c.getInt(1) + " " + c.getString(2) + " " + c.getInt(3) + " " + c.getInt(4) + " " + c.getInt(5) + ";");
		}
		c.close();
		helper.close();
		return rows.toString();
	}

	@Test
	public void picksAreTintedRememberedPerStyleSavedAndBroughtBack() {
		int id = Host.placeWidget(ClockWidgetProvider_1x1.class, R.layout.wid_1x1_n0);
		Ac_1x1 screen = Host.openConfig(Ac_1x1.class, id);
		assertEquals(5, ((ViewPager) screen.findViewById(R.id.pag_1)).getAdapter().getCount());
		assertEquals("1x1", screen.getActionBar().getSubtitle());
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, screen.getActionBar().getNavigationMode());

		// Choosing colour 2 while the opening style 0 is shown tints that style's dial and minute
		// drawables at once.
		Host.select(screen, R.id.pag_2, 2);
		assertEquals(tint(R.color.color_2), filterOf("dial_1x1_n0"));
		assertEquals(tint(R.color.color_2), filterOf("m_1x1_n0"));
		// Style 3 shows its own colour page, still 0 because none was chosen there. After colour 4
		// is chosen on style 3 and the screen moves back to style 0, style 0 still shows 2, and
		// style 3 shows 4 again.
		Host.select(screen, R.id.pag_1, 3);
		assertEquals(0, current(screen, R.id.pag_2));
		Host.select(screen, R.id.pag_2, 4);
		Host.select(screen, R.id.pag_1, 0);
		assertEquals(2, current(screen, R.id.pag_2));
		Host.select(screen, R.id.pag_1, 3);
		assertEquals(4, current(screen, R.id.pag_2));
		assertEquals(tint(R.color.color_4), filterOf("h_1x1_n3"));

		// Saving stores one row holding the widget id, "1x1", style 3, colour page 4 and the
		// colour value, and returns RESULT_OK with the widget id before finishing.
		assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_save));
		int blue = app.getResources().getColor(R.color.color_4);
		assertEquals(id + " 1x1 3 4 " + blue + ";", rows());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());
		// The widget is redrawn in the saved style.
		assertNotNull(widgets.getViewFor(id).findViewById(R.id.iv_1x1_n3));

		// Reopening restores both pagers from the saved row and tints the saved style; the second
		// save must replace the widget's single row, not add a second one.
		Ac_1x1 again = Host.openConfig(Ac_1x1.class, id);
		assertEquals(3, current(again, R.id.pag_1));
		assertEquals(4, current(again, R.id.pag_2));
		assertEquals(tint(R.color.color_4), filterOf("dial_1x1_n3"));
		Host.select(again, R.id.pag_2, 1);
		shadowOf(again).clickMenuItem(R.id.menu_save);
		int red = app.getResources().getColor(R.color.color_1);
		assertEquals(id + " 1x1 3 1 " + red + ";", rows());
	}

	@Test
	public void pagersLeftAsTheyOpenedSaveWhatTheScreenShows() {
		int a = Host.placeWidget(ClockWidgetProvider_2x2.class, R.layout.wid_2x2_n0);
		Ac_2x2 first = Host.openConfig(Ac_2x2.class, a);
		Host.select(first, R.id.pag_1, 3);
		Host.select(first, R.id.pag_2, 4);
		shadowOf(first).clickMenuItem(R.id.menu_save);

		// After the simulated restart the statics are cleared, so the reopened screen must take
		// style 3 from the stored row; only the colour is changed, to 1, and the saved row still
		// holds style 3.
		Host.newProcess();
		Ac_2x2 reopened = Host.openConfig(Ac_2x2.class, a);
		Host.select(reopened, R.id.pag_2, 1);
		shadowOf(reopened).clickMenuItem(R.id.menu_save);
		// A new widget saved without either pager being touched stores style 0, colour page 0 and
		// colour 0.
		int c = Host.placeWidget(ClockWidgetProvider_2x2.class, R.layout.wid_2x2_n0);
		shadowOf(Host.openConfig(Ac_2x2.class, c)).clickMenuItem(R.id.menu_save);
		int red = app.getResources().getColor(R.color.color_1);
		assertEquals(a + " 2x2 3 1 " + red + ";" + c + " 2x2 0 0 0;", rows());
	}

	@Test
	public void backCancelsAndAboutOpensTheAboutScreen() {
		Ac_2x1 screen = Host.openConfig(Ac_2x1.class, Host.placeWidget(ClockWidgetProvider_2x1.class, R.layout.wid_2x1_n0));
		shadowOf(screen).clickMenuItem(R.id.about);
		assertEquals(MyAbout.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Back gives RESULT_CANCELED and stores nothing, leaving the table empty even though the
		// about screen was opened first.
		screen.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		assertEquals("", rows());
	}

	@Test
	public void withoutWidgetIdItFinishes() {
		// A configure intent that carries no EXTRA_APPWIDGET_ID makes the screen finish during
		// setup.
		Intent noId = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra("other", 1);
		assertTrue(Robolectric.buildActivity(Ac_1x1.class, noId).setup().get().isFinishing());
	}

	@Test
	public void asksItsBannerForAnAd() {
		// The banner shows "Ad" only after the screen has asked it to load an ad.
		Ac_2x2 screen = Host.openConfig(Ac_2x2.class, 1);
		assertEquals("Ad", ((TextView) screen.findViewById(R.id.adView)).getText().toString());
	}

	@Test
	public void onlyTheSavedStyleIsPreviewedInTheSavedColour() {
		Class<?>[] screens = {Ac_1x1.class, Ac_2x1.class, Ac_2x2.class, Ac_3x2.class, Ac_3x3.class};
		Class<?>[] providers = {ClockWidgetProvider_1x1.class, ClockWidgetProvider_2x1.class,
				ClockWidgetProvider_2x2.class, ClockWidgetProvider_3x2.class, ClockWidgetProvider_3x3.class};
		String[] sizes = {"1x1", "2x1", "2x2", "3x2", "3x3"};
		for (int s = 0; s < 5; s++) {
			// saved runs 1, 2, 3, 4, 1 over the five sizes, so every size saves a style other than
			// the opening style 0, always with colour page 5.
			int saved = s % 4 + 1;
			int id = Host.placeWidget(providers[s].asSubclass(ClockWidgetProvider.class), R.layout.fragment);
			Activity screen = Host.openConfig(screens[s].asSubclass(Activity.class), id);
			Host.select(screen, R.id.pag_1, saved);
			Host.select(screen, R.id.pag_2, 5);
			shadowOf(screen).clickMenuItem(R.id.menu_save);

			Activity reopened = Host.openConfig(screens[s].asSubclass(Activity.class), id);
			// Each of the five styles must have its preview, and only the saved style carries
			// colour 5's tint while the others use color_00; for 2x2, saved is 3, so only dial, h
			// and m of 2x2_n3 are tinted.
			for (int k = 0; k < 5; k++) {
				String page = sizes[s] + "_n" + k;
				int clock = app.getResources().getIdentifier("clock_" + page, "id", app.getPackageName());
				assertNotNull(page, reopened.findViewById(clock));
				ColorFilter expected = tint(k == saved ? R.color.color_5 : R.color.color_00);
				assertEquals(page, expected, filterOf("dial_" + page));
				assertEquals(page, expected, filterOf("h_" + page));
				assertEquals(page, expected, filterOf("m_" + page));
			}
		}
	}
}
