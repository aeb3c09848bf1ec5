/*
 * Handles a company-list failure message: gives back the failed page, dismisses the loading
 * dialog, alerts with the message's text and shows the last update time.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class CompanyListMessageHandler extends Handler {

	final CompanyListActivity activity;
	
	CompanyListMessageHandler(CompanyListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.giveBackFailedPage();
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", msg.obj.toString());
		activity.showLastUpdateTime();	
	}
	
}
