/*
 * Receives the bank list HTTP response. On failure it restores the page, updates the time label,
 * closes the loading dialog and shows an error alert; on success it hides the footer controls,
 * closes the dialog and forwards the body to the activity's handler for parsing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class BankListResponseHandler extends AsyncHttpResponseHandler {
	
	/**容器对象*/
	final OrderBankListActivity activity;

	BankListResponseHandler(OrderBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String content) {
		super.onFailure(e, content);
		// Both callbacks skip all UI work once the activity is finishing, so a late response
		// touches no closing screen.
		if (!activity.isFinishing()) {
			activity.giveBackFailedPage();
			activity.showLastUpdateTime();
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			activity.progressBar.setVisibility(View.GONE);
			activity.moreButton.setVisibility(View.GONE);
			// 3.1 关闭等待框
			activity.dismissLoadingDialog();

			// The body is passed through a message instead of parsed inline; Message.obtain takes
			// a message from the shared pool.
			Message msg = Message.obtain();
			msg.obj = content;
			activity.handler.sendMessage(msg);
		}
	}

}
