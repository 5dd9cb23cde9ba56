/*
 * Opens the 3x2 configuration screen and checks the tab strip bound to its colour pager. It covers
 * one tab per page carrying that page's title, a tap selecting its page, and the indicator
 * position, scroll offset and drawn indicator following the pager. The strip's package-visible
 * fields are read directly.
 */
package znak.clock.lib;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import znak.clock.Host;
import znak.clock.R;
import znak.clock.wi.ClockWidgetProvider_3x2;
import znak.clock.widgetconfig.Ac_3x2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagerSlidingTabStripTest {
	private Activity screen;
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;

	@Before
	public void openScreen() {
		Host.newProcess();
		screen = Host.openConfig(Ac_3x2.class, Host.placeWidget(ClockWidgetProvider_3x2.class, R.layout.wid_3x2_n0));
		tabs = (PagerSlidingTabStrip) screen.findViewById(R.id.tab_2);
		pager = (ViewPager) screen.findViewById(R.id.pag_2);
	}

	@Test
	public void oneTitledTabPerPageAndATapSelectsItsPage() {
		// The tab count must match the adapter's page count, and each tab's text must be that
		// page's title.
		assertEquals(pager.getAdapter().getCount(), tabs.tabsContainer.getChildCount());
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			assertEquals(pager.getAdapter().getPageTitle(i), ((TextView) tabs.tabsContainer.getChildAt(i)).getText());
		}
		tabs.tabsContainer.getChildAt(4).performClick();
		assertEquals(4, pager.getCurrentItem());
	}

	@Test
	public void indicatorAndScrollFollowThePagerAndPassItsCallsOn() {
		View last = tabs.tabsContainer.getChildAt(5);
		Host.select(screen, R.id.pag_2, 5);
		assertEquals(5, tabs.currentPosition);
		assertEquals(0f, tabs.currentPositionOffset, 0f);
		// The tabs row must be wider than the strip so it can scroll; selecting the last tab
		// scrolls to that tab's left edge, clamped to the scroll range.
		int scrollRange = tabs.tabsContainer.getWidth() - tabs.getWidth();
		assertTrue(scrollRange > 0);
		assertEquals(Math.min(last.getLeft(), scrollRange), tabs.getScrollX());
		// The bitmap spans the whole tabs row, so pixels under the last tab can be sampled even
		// past the strip's visible width.
		Bitmap strip = Bitmap.createBitmap(tabs.tabsContainer.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888);
		tabs.draw(new Canvas(strip));
		int bottom = tabs.getHeight() - 1;
		// The bottom pixel row under the selected last tab shows the indicator colour, and under
		// the first tab it does not.
		assertEquals(0xFF33B5E5, strip.getPixel(last.getLeft() + last.getWidth() / 2, bottom));
		assertNotEquals(0xFF33B5E5, strip.getPixel(tabs.tabsContainer.getChildAt(0).getWidth() / 2, bottom));
		// The screen's own listener still hears the selection, and tints the clock.
		assertNotNull(screen.getResources().getDrawable(R.drawable.dial_3x2_n0).getColorFilter());
	}
}
