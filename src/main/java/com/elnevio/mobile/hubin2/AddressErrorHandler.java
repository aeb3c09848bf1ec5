/*
 * Closes the edit screen's loading dialog, then shows the message object's text in an alert; obj
 * must be non-null.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class AddressErrorHandler extends Handler {
	final JMZX_AddressMActivity	activity;

	AddressErrorHandler(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", msg.obj.toString());
	}
}
