/*
 * Reacts to the color pager at the bottom of the configuration screen. Each selected page becomes
 * a color index, the color resource for that index tints the dial and both hands of the preview
 * clock, and the index is remembered for the clock page shown on top. It reads and writes
 * ClockConfigActivity's static fields and its view and drawable ids, which initTopPageListener or
 * the top listener must have set first.
 */
package znak.clock;

import android.graphics.PorterDuff;
import android.support.v4.view.ViewPager;
import android.widget.AnalogClock;

class BottomPageChangeListener implements ViewPager.OnPageChangeListener {
	final ClockConfigActivity configActivity;
	
	BottomPageChangeListener(ClockConfigActivity configActivity) {
		this.configActivity = configActivity;
	}

	// This method will be invoked when a new page becomes selected. 
    @Override
    public void onPageSelected(int position) { 
    	ClockConfigActivity.colorIndex = position;
        
    	// Re-resolves the view and drawables on every selection because clockViewId and the
    	// drawable ids change each time the top page changes.
    	configActivity.clockView = (AnalogClock) configActivity.findViewById(configActivity.clockViewId);
    	configActivity.dialDrawable = configActivity.getResources().getDrawable(configActivity.dialDrawableId);
        configActivity.hourDrawable = configActivity.getResources().getDrawable(configActivity.hourDrawableId);
        configActivity.minuteDrawable = configActivity.getResources().getDrawable(configActivity.minuteDrawableId);
        
        // Colors are named color_<index>, e.g. page 3 resolves color_3; with no such color the id
        // is 0 and getColor throws.
        int colorId = configActivity.getResources().getIdentifier("color_" + String.valueOf(ClockConfigActivity.colorIndex), "color", configActivity.getPackageName());
        ClockConfigActivity.color = configActivity.getResources().getColor(colorId);
        // SRC_ATOP paints the color only over the drawable's opaque pixels, so the transparent
        // areas stay transparent.
        configActivity.dialDrawable.setColorFilter(ClockConfigActivity.color, PorterDuff.Mode.SRC_ATOP);
        configActivity.hourDrawable.setColorFilter(ClockConfigActivity.color, PorterDuff.Mode.SRC_ATOP);
        configActivity.minuteDrawable.setColorFilter(ClockConfigActivity.color, PorterDuff.Mode.SRC_ATOP);
        configActivity.clockView.invalidate();
        
        // Only top pages 0 to 4 have a slot, so a color choice made on any other top page is not
        // remembered.
        switch (ClockConfigActivity.topPage) {
        case 0:
        	configActivity.colorPage0 = ClockConfigActivity.colorIndex;
        	break;
        case 1:
        	configActivity.colorPage1 = ClockConfigActivity.colorIndex;
        	break;
        case 2:
        	configActivity.colorPage2 = ClockConfigActivity.colorIndex;
        	break;
        case 3:
        	configActivity.colorPage3 = ClockConfigActivity.colorIndex;
        	break;
        case 4:
        	configActivity.colorPage4 = ClockConfigActivity.colorIndex;
        	break;
        }
        
    }
     
    @Override
    public void onPageScrollStateChanged(int state) { 
    }
     
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
        // Saved as the color page by both save methods; ViewPager reports the leftmost visible
        // page while dragging, and the settled page once the scroll ends.
        ClockConfigActivity.pageColorScrollPosition = position;        
    }
}
