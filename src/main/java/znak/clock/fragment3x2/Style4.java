/*
 * Builds the page for style 4 of the 3x2 widget. It inflates widget_3x2_n4, then filters the
 * dial_, h_ and m_3x2_n4 drawables with Ac_3x2.savedColor or the color_00 resource. All state
 * comes from Ac_3x2's static fields at the moment onCreateView runs; nothing is re-read later, so
 * new values show only once the view is created again.
 */
package znak.clock.fragment3x2;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import znak.clock.R;
import znak.clock.PageFragment;
import znak.clock.widgetconfig.Ac_3x2;

public class Style4 extends PageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.widget_3x2_n4, container, false);

        // Tint only this style's page (index 4), and only while appWidgetId equals savedWidgetId;
        // otherwise fall back to color_00.
        if (Ac_3x2.savedPage == 4 && Ac_3x2.appWidgetId == Ac_3x2.savedWidgetId) {
            // SRC_ATOP keeps each drawable's alpha and paints savedColor over its visible pixels.
            // The one filter object is applied to the dial and to both hands.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(Ac_3x2.savedColor, PorterDuff.Mode.SRC_ATOP);
            resources().getDrawable(R.drawable.dial_3x2_n4).setColorFilter(filter);
            resources().getDrawable(R.drawable.h_3x2_n4).setColorFilter(filter);
            resources().getDrawable(R.drawable.m_3x2_n4).setColorFilter(filter);
        } else {
            // Reached for any savedPage other than 4, or whenever the two widget ids differ. For
            // example, savedPage 4 with ids 5 and 6 still falls back to color_00.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(resources().getColor(R.color.color_00), PorterDuff.Mode.SRC_ATOP);
            resources().getDrawable(R.drawable.dial_3x2_n4).setColorFilter(filter);
            resources().getDrawable(R.drawable.h_3x2_n4).setColorFilter(filter);
            resources().getDrawable(R.drawable.m_3x2_n4).setColorFilter(filter);
        }

        return fragmentView;
    }
}
