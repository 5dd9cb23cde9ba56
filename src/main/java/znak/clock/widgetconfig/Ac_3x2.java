/*
 * Sets up the shared clock configuration activity for the 3x2 size. The constructor installs
 * Pager3x2Adapter and the prefixes, and afterSave makes ClockWidgetProvider_3x2 update the
 * configured widget.
 */
package znak.clock.widgetconfig;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import znak.clock.ClockConfigActivity;
import znak.clock.pager.Pager3x2Adapter;
import znak.clock.wi.ClockWidgetProvider_3x2;

public class Ac_3x2 extends ClockConfigActivity {

  public Ac_3x2() {
    // The pager shows five Style pages, and every prefix uses the 3x2 size tag.
    topAdapter = new Pager3x2Adapter(getSupportFragmentManager());
    ringIdPrefix = "clock_3x2_n";
    offscreenLimit = 4;
    dialPrefix = "dial_3x2_n";
    hourHandPrefix = "h_3x2_n";
    minuteHandPrefix = "m_3x2_n";
    sizeName = "3x2";
  }

  @Override
  public void afterSave() {
    Log.d("myLogs", "Ac_" + sizeName + " > updWidget ( ) " + appWidgetId + " ========================");
    // The update covers only the appWidgetId being configured.
    ClockWidgetProvider_3x2.updateAppWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
  }
}
