/*
 * Closes the demand activity's loading dialog, finishes its upload task and shows msg.obj's text
 * in an alert, so msg.obj must not be null.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class DemandErrorHandler extends Handler {

	final JMZX_demandPublicActivity activity;

	DemandErrorHandler(JMZX_demandPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.uploadTask.finish();
		activity.showAlertDialog("温馨提示！", msg.obj.toString());
	}
}
