/*
 * Keeps the three tab buttons of HubinCompanyTabActivity in step with its ViewPager. The check
 * happens only when a scroll settles, reading the pager's current item rather than the positions
 * reported during scrolling.
 */
package com.elnevio.mobile.hubin2;

import android.support.v4.view.ViewPager;

public class HubinCompanyTabPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final HubinCompanyTabActivity activity;

	public HubinCompanyTabPageChangeListener(HubinCompanyTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * Tabs are synced only when scrolling settles (SCROLL_STATE_IDLE). Any index outside 0 to 2 leaves
	 * the checked tab as it is.
	 */
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE)
			switch (this.activity.viewPager.getCurrentItem()) {
			// The default label sits first, but Java matches case labels regardless of their
			// order, so page 1 still checks tabButton2.
			default:
				break;
			case 0:
				this.activity.tabButton1
						.setChecked(true);
				break;
			case 1:
				this.activity.tabButton2
						.setChecked(true);
				break;
			case 2:
				this.activity.tabButton3
						.setChecked(true);
			}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Left empty, so a programmatic page change with no idle scroll state does not move the
	 * checked tab.
	 */
	public void onPageSelected(int position) {
	}
}
