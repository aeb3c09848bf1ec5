/*
 * Forwards every message it receives, unchanged, to the activity's handleClassResult, on the
 * thread this handler is bound to.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

/**
 * 加载分类消息处理器
 */
class CompanyClassMessageHandler extends Handler {

	final HubinCompanyClassListActivity activity;
	CompanyClassMessageHandler(HubinCompanyClassListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		activity.handleClassResult(message);
	}

}
