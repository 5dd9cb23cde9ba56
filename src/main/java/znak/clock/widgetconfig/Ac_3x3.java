/*
 * Sets up the shared clock configuration activity for the 3x3 size. The constructor fills
 * inherited settings, and afterSave hands the configured widget id to ClockWidgetProvider_3x3 for
 * redrawing.
 */
package znak.clock.widgetconfig;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import znak.clock.ClockConfigActivity;
import znak.clock.pager.Pager3x3Adapter;
import znak.clock.wi.ClockWidgetProvider_3x3;

public class Ac_3x3 extends ClockConfigActivity {
  public Ac_3x3() {
    // Pager3x3Adapter supplies the five Style pages. The prefixes follow the same size-plus-"_n"
    // pattern as the other sizes.
    topAdapter = new Pager3x3Adapter(getSupportFragmentManager());
    ringIdPrefix = "clock_3x3_n";
    offscreenLimit = 4;
    dialPrefix = "dial_3x3_n";
    hourHandPrefix = "h_3x3_n";
    minuteHandPrefix = "m_3x3_n";
    sizeName = "3x3";
  }

  @Override
  public void afterSave() {
    Log.d("myLogs", "Ac_" + sizeName + " > updWidget ( ) " + appWidgetId + " ========================");
    // Only the widget with this appWidgetId is updated.
    ClockWidgetProvider_3x3.updateAppWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
  }
}
