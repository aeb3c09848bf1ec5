/*
 * Relays each message to JMZX_demandPublicActivity.parseClass2List on the Looper of the thread
 * that constructed this handler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class DemandClass2MessageHandler extends Handler {

	final JMZX_demandPublicActivity activity;

	DemandClass2MessageHandler(JMZX_demandPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Passes every message to the activity's second-level class parser.
		activity.parseClass2List(msg);
	}
}
