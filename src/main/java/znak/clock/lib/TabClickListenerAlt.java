/*
 * On click, sets the owning strip's pager to the page index captured at construction, just as the
 * other tab listener does.
 */
package znak.clock.lib;

import android.view.View;

class TabClickListenerAlt implements View.OnClickListener {
	private final int position;
	final PagerSlidingTabStrip tabStrip;

	TabClickListenerAlt(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(position);
	}
}
