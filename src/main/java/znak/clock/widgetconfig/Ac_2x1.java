/*
 * Sets up the shared clock configuration activity for the 2x1 size. Its constructor supplies the
 * pager adapter and name prefixes, and afterSave has ClockWidgetProvider_2x1 redraw the configured
 * widget.
 */
package znak.clock.widgetconfig;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import znak.clock.ClockConfigActivity;
import znak.clock.pager.Pager2x1Adapter;
import znak.clock.wi.ClockWidgetProvider_2x1;

public class Ac_2x1 extends ClockConfigActivity {
  public Ac_2x1() {
    // Pager2x1Adapter provides the five skin pages, and each prefix here combines the size with
    // "_n".
    topAdapter = new Pager2x1Adapter(getSupportFragmentManager());
    ringIdPrefix = "clock_2x1_n";
    offscreenLimit = 4;
    dialPrefix = "dial_2x1_n";
    hourHandPrefix = "h_2x1_n";
    minuteHandPrefix = "m_2x1_n";
    sizeName = "2x1";
  }

  @Override
  public void afterSave() {
    Log.d("myLogs", "Ac_" + sizeName + " > updWidget ( ) " + appWidgetId + " ========================");
    // The update goes to just this appWidgetId, using the AppWidgetManager for this context.
    ClockWidgetProvider_2x1.updateAppWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
  }
}
