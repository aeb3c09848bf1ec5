/*
 * Forwards every message to the edit activity's handleResponse, leaving all parsing to it on the
 * handler's thread.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class AddressMMessageHandler extends Handler {
	final JMZX_AddressMActivity	activity;

	AddressMMessageHandler(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleResponse(msg);
	}
}
