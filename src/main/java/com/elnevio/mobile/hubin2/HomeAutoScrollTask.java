/*
 * Advances the home ad pager one page, wrapping after the last, and posts a message so the pager
 * handler applies the change.
 */
package com.elnevio.mobile.hubin2;

class HomeAutoScrollTask implements Runnable {
	
	final HubinHomeActivity activity;
	
	HomeAutoScrollTask(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	public void run() {
		synchronized (activity.adPager) {
		    // With 4 ads, page 3 becomes (3 + 1) % 4 = 0; adViews must not be empty.
		    activity.currentPage = (activity.currentPage + 1) % activity.adViews.size();
			activity.pagerHandler.obtainMessage().sendToTarget();
        }
	}
}
