/*
 * Runs on the looper the handler was created on, after BankListResponseHandler posts the response
 * body: it parses the bank list, then refreshes the last-update time.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class BankListHandler extends Handler {
	
	/**容器对象*/
	final OrderBankListActivity activity;

	BankListHandler(OrderBankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// A message without a body is ignored.
		if (msg.obj != null) {
			activity.parseBankList(msg.obj.toString());
			activity.showLastUpdateTime();
		}
	}

}
