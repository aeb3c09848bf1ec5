/*
 * Messages posted to this handler run parseClassList on the thread that created it, where the
 * activity's views can be changed.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

/**
 * Passes every message to the activity's first-level class parser.
 */
class DemandClassMessageHandler extends Handler {
	final JMZX_demandPublicActivity activity;

	DemandClassMessageHandler(JMZX_demandPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.parseClassList(msg);
	}
}
