/*
 * Inflates the widget_2x2_n2 layout for a page fragment and sets one SRC_ATOP color filter on the
 * dial_2x2_n2, h_2x2_n2 and m_2x2_n2 drawables; the color comes from Ac_2x2 statics read each time
 * the view is created.
 */
package znak.clock.widget2x2;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import znak.clock.R;
import znak.clock.PageFragment;
import znak.clock.widgetconfig.Ac_2x2;

public class Widget2x2Skin2 extends PageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; adding it here as well would attach it twice.
        fragmentView = inflater.inflate(R.layout.widget_2x2_n2, container, false);

        // Tint only this style's page (index 2), and only while appWidgetId equals savedWidgetId;
        // otherwise fall back to color_00.
        if (Ac_2x2.savedPage == 2 && Ac_2x2.appWidgetId == Ac_2x2.savedWidgetId) {
            // SRC_ATOP keeps each drawable's own alpha and paints savedColor over its visible
            // pixels; e.g. savedPage 2 with both ids 7 lands here, savedPage 1 does not.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(Ac_2x2.savedColor, PorterDuff.Mode.SRC_ATOP);
            resources().getDrawable(R.drawable.dial_2x2_n2).setColorFilter(filter);
            resources().getDrawable(R.drawable.h_2x2_n2).setColorFilter(filter);
            resources().getDrawable(R.drawable.m_2x2_n2).setColorFilter(filter);
        } else {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(resources().getColor(R.color.color_00), PorterDuff.Mode.SRC_ATOP);
            resources().getDrawable(R.drawable.dial_2x2_n2).setColorFilter(filter);
            resources().getDrawable(R.drawable.h_2x2_n2).setColorFilter(filter);
            resources().getDrawable(R.drawable.m_2x2_n2).setColorFilter(filter);
        }

        return fragmentView;
    }
}
