/*
 * Sets up the shared clock configuration activity for the 2x2 size. The constructor fills
 * inherited fields, and afterSave passes the current widget id to ClockWidgetProvider_2x2.
 */
package znak.clock.widgetconfig;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import znak.clock.ClockConfigActivity;
import znak.clock.pager.Pager2x2Adapter;
import znak.clock.wi.ClockWidgetProvider_2x2;

public class Ac_2x2 extends ClockConfigActivity {
  public Ac_2x2() {
    // Pager2x2Adapter provides the five skin pages. The prefix strings carry the 2x2 size tag.
    topAdapter = new Pager2x2Adapter(getSupportFragmentManager());
    ringIdPrefix = "clock_2x2_n";
    offscreenLimit = 4;
    dialPrefix = "dial_2x2_n";
    hourHandPrefix = "h_2x2_n";
    minuteHandPrefix = "m_2x2_n";
    sizeName = "2x2";
  }

  @Override
  public void afterSave() {
    Log.d("myLogs", "Ac_" + sizeName + " > updWidget ( ) " + appWidgetId + " ========================");
    // Only the widget identified by appWidgetId is updated here, after the id is logged.
    ClockWidgetProvider_2x2.updateAppWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
  }
}
