/*
 * Sets up the shared clock configuration activity for the 1x1 size. The constructor fills
 * inherited settings, and afterSave updates the one widget through ClockWidgetProvider_1x1.
 */
package znak.clock.widgetconfig;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import znak.clock.ClockConfigActivity;
import znak.clock.pager.Pager1x1Adapter;
import znak.clock.wi.ClockWidgetProvider_1x1;

public class Ac_1x1 extends ClockConfigActivity {
  public Ac_1x1() {
    // The prefixes match the drawable names tinted by the 1x1 style fragments, such as dial_1x1_n0
    // and h_1x1_n4.
    topAdapter = new Pager1x1Adapter(getSupportFragmentManager());
    ringIdPrefix = "clock_1x1_n";
    offscreenLimit = 4;
    dialPrefix = "dial_1x1_n";
    hourHandPrefix = "h_1x1_n";
    minuteHandPrefix = "m_1x1_n";
    sizeName = "1x1";
  }

  @Override
  public void afterSave() {
    Log.d("myLogs", "Ac_"+sizeName+" > updWidget ( ) " + appWidgetId + " ========================");
    // Only the widget whose id is appWidgetId is updated.
    ClockWidgetProvider_1x1.updateAppWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
  }
}
