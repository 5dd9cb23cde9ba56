/*
 * Keeps the tab strip in step with its pager by reading and writing the strip's fields directly.
 * Scroll callbacks record the page and fractional offset on the strip, scroll its tabs and redraw
 * it. Each callback then goes on to the optional delegate listener.
 */
package znak.clock.lib;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip tabStrip;

	TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// When scrolling settles, snaps to the current page with zero offset.
			tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
		}
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrollStateChanged(state);
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;
		// The pixel offset is the fraction times this tab's width, so 0.5 on a 200-pixel tab gives
		// 100. A tab view must exist at position.
		tabStrip.scrollToChild(position, (int) (positionOffset
				* tabStrip.tabsContainer.getChildAt(position).getWidth()));
		tabStrip.invalidate();
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener
					.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageSelected(position);
		}
	}
}
