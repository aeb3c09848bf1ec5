/*
 * Shows the generic request error for a failed freight price request after closing the loading
 * dialog. It is signalled by Order1PriceCallback.onError.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class Order1PriceErrorHandler extends Handler {
	final Order1Activity activity;

	Order1PriceErrorHandler(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void handleMessage(Message message) {
		// The message contents are ignored. Any message shows the generic request error.
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}
}
