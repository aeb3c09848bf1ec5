/*
 * Moves the ad pager to the activity's currentPage whenever a message arrives, applying the
 * auto-scroll step on this handler's thread.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class HomePagerHandler extends Handler {

	final HubinHomeActivity activity;
	
	HomePagerHandler(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		activity.adPager.setCurrentItem(activity.currentPage);
	}
}
