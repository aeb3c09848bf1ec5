/*
 * Runs when a company list request fails: it restores the failed page, closes the loading dialog,
 * shows the message text in an alert and refreshes the last update time.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

//服务端错误响应处理（公司列表）
class CompanyListErrorHandler extends Handler {

	final HubinCompanyListActivity activity;

	CompanyListErrorHandler(HubinCompanyListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.giveBackFailedPage();
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", message.obj.toString());
		activity.showLastUpdateTime();
	}
}
