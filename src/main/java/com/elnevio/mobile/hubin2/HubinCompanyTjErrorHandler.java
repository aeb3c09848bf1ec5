/*
 * Handles a failed list request: rolls the page back, closes the loading dialog, shows the message
 * text and refreshes the update time.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class HubinCompanyTjErrorHandler extends Handler {
	final HubinCompanyTjListActivity  activity;

	HubinCompanyTjErrorHandler(
			HubinCompanyTjListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.giveBackFailedPage();
		activity.dismissLoadingDialog();
		// msg.obj must be non-null, because toString is called on it without a check.
		activity.showAlertDialog("温馨提示！", msg.obj.toString());
		activity.showLastUpdateTime();
	}
}
