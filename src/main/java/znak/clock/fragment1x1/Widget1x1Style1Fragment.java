/*
 * Inflates the preview page for 1x1 style 1 and tints that style's dial, hour and minute
 * drawables. The color is picked from statics read through Ac_1x1 whenever the view is rebuilt.
 */
package znak.clock.fragment1x1;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import znak.clock.PageFragment;
import znak.clock.R;
import znak.clock.widgetconfig.Ac_1x1;

public class Widget1x1Style1Fragment extends PageFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    fragmentView = inflater.inflate(R.layout.widget_1x1_n1, container, false);
    PorterDuffColorFilter filter;
    // Only the style chosen for the widget being configured is tinted with the selected color
    if (Ac_1x1.savedPage == 1 && Ac_1x1.savedWidgetId == Ac_1x1.appWidgetId) {
      // With SRC_ATOP the selected color covers only the pixels each drawable already draws, while
      // transparent areas stay transparent.
      filter = new PorterDuffColorFilter(Ac_1x1.savedColor, PorterDuff.Mode.SRC_ATOP);
      getResources().getDrawable(R.drawable.dial_1x1_n1).setColorFilter(filter);
      getResources().getDrawable(R.drawable.h_1x1_n1).setColorFilter(filter);
      getResources().getDrawable(R.drawable.m_1x1_n1).setColorFilter(filter);
    } else {
      // This branch is taken, for example, when savedPage is 0 or the saved widget id differs from
      // the current one. The three drawables then fall back to color_00, overwriting any previous
      // filter.
      filter = new PorterDuffColorFilter(getResources().getColor(R.color.color_00), PorterDuff.Mode.SRC_ATOP);
      getResources().getDrawable(R.drawable.dial_1x1_n1).setColorFilter(filter);
      getResources().getDrawable(R.drawable.h_1x1_n1).setColorFilter(filter);
      getResources().getDrawable(R.drawable.m_1x1_n1).setColorFilter(filter);
    }

    return fragmentView;
  }
}
