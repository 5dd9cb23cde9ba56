/*
 * Reacts to the clock-style pager at the top of the configuration screen. For the selected page it
 * resolves the preview clock view and drawable ids by name, then moves the color pager to the
 * color page kept for that style. The bottom pager's own listener then re-tints the clock using
 * those ids. Scroll positions go into a static field that the save methods write.
 */
package znak.clock;

import android.support.v4.view.ViewPager;

class TopPageChangeListener implements ViewPager.OnPageChangeListener {
	final ClockConfigActivity configActivity;
	
    TopPageChangeListener(ClockConfigActivity configActivity) {
		this.configActivity = configActivity;
	}

	// This method will be invoked when a new page becomes selected. 
    @Override
    public void onPageSelected(int position) { 
    	configActivity.topPage = position;
    	
    	configActivity.clockViewId = configActivity.getResources().getIdentifier(configActivity.ringIdPrefix + String.valueOf(configActivity.topPage), "id", configActivity.getPackageName());
        configActivity.dialDrawableId = configActivity.getResources().getIdentifier(configActivity.dialPrefix + String.valueOf(configActivity.topPage), "drawable", configActivity.getPackageName());
        configActivity.hourDrawableId = configActivity.getResources().getIdentifier(configActivity.hourHandPrefix + String.valueOf(configActivity.topPage), "drawable", configActivity.getPackageName());
        configActivity.minuteDrawableId = configActivity.getResources().getIdentifier(configActivity.minuteHandPrefix + String.valueOf(configActivity.topPage), "drawable", configActivity.getPackageName());

        // Pages above 4 have no slot, so for them currentIndex keeps its previous value.
        switch (configActivity.topPage) {
        case 0:
        	configActivity.currentIndex = configActivity.colorPage0;
        	break;
        case 1:
        	configActivity.currentIndex = configActivity.colorPage1;
        	break;
        case 2:
        	configActivity.currentIndex = configActivity.colorPage2;
        	break;
        case 3:
        	configActivity.currentIndex = configActivity.colorPage3;
        	break;
        case 4:
        	configActivity.currentIndex = configActivity.colorPage4;
        	break;
        }

        // Returning to the page saved for this widget restores its stored color page rather than
        // the one picked during this session.
        if (configActivity.appWidgetId == configActivity.savedWidgetId && configActivity.topPage == configActivity.savedPage) {
        	configActivity.currentIndex = configActivity.savedBottomPage;
    	} 
        // Moving the color pager fires the bottom listener's onPageSelected when the item changes,
        // which applies the new ids and the tint; if the item stays the same, the preview is not
        // re-tinted.
        configActivity.bottomPager.setCurrentItem(configActivity.currentIndex);
        
    }

    // This method will be invoked when the current page is scrolled 
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    	// Last reported position, which Save stores as the clock page.
    	ClockConfigActivity.pageScrollPosition = position;
    }

    // Called when the scroll state changes:  
    @Override
    public void onPageScrollStateChanged(int state) { 
    }
}
