/*
 * Keeps the home activity's current ad page in step with page changes and highlights the matching
 * page indicator.
 */
package com.elnevio.mobile.hubin2;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

	final HubinHomeActivity activity;
	
	HomePageChangeListener(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Storing the page lets the auto-scroll task continue from the page the user moved to.
		activity.currentPage = position;
		// The modulo maps a page to an indicator, e.g. page 5 with 4 ads lights indicator 1;
		// adViews must not be empty.
		updateIndicators(position % activity.adViews.size());
	}

	private void updateIndicators(int position) {
		for (int i=0; i<activity.indicatorViews.length; i++) {
			if (i == position) {
				activity.indicatorViews[i].setImageResource(R.drawable.page_indicator_focused);
			} else {
				activity.indicatorViews[i].setImageResource(R.drawable.page_indicator);
			}
		}
	}
	
}
