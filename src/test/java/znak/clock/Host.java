package znak.clock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the home screen and the device do around the app in the tests.
 */
public final class Host {
	private Host() {
	}

	/** A new process: the configuration screen's statics start over. */
	public static void newProcess() {
		ClockConfigActivity.appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
		ClockConfigActivity.savedWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
		ClockConfigActivity.savedPage = ClockConfigActivity.color = ClockConfigActivity.savedColor = 0;
		ClockConfigActivity.topPage = ClockConfigActivity.pageScrollPosition = ClockConfigActivity.pageColorScrollPosition = 0;
	}

	/** Binds a widget of that provider; the alarm that onEnabled schedules then fires at once. */
	public static int placeWidget(Class<? extends ClockWidgetProvider> provider, int initialLayout) {
		Application app = RuntimeEnvironment.getApplication();
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, initialLayout);
		app.sendBroadcast(new Intent(app, provider).setAction("update_all_widgets"));
		shadowOf(Looper.getMainLooper()).idle();
		return id;
	}

	/** Opens a configuration screen as the home screen does for a new or tapped widget. */
	public static <T extends Activity> T openConfig(Class<T> screen, int appWidgetId) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Moves a pager as a tap or swipe does, then lets both pagers' smooth scrolls end as the next
	 * frames would.
	 */
	public static void select(Activity screen, int pagerId, int page) {
		((ViewPager) screen.findViewById(pagerId)).setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		((ViewPager) screen.findViewById(R.id.pag_1)).computeScroll();
		((ViewPager) screen.findViewById(R.id.pag_2)).computeScroll();
	}
}
