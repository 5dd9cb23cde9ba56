/*
 * Moves the owning strip's pager to a fixed page when this tab is clicked; the page index is set
 * once at construction.
 */
package znak.clock.lib;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	private final int position;
	final PagerSlidingTabStrip tabStrip;

	TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(position);
	}
}
