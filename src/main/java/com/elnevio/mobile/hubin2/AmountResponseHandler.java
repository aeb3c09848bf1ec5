/*
 * Receives the HTTP reply for the amount edit form and passes it to JMZX_Amount: a failure closes
 * the loading dialog, clears the form and shows an alert, while a successful body is posted to
 * infoHandler for parsing on that handler's thread.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class AmountResponseHandler extends AsyncHttpResponseHandler {
	final JMZX_Amount amount;

	AmountResponseHandler(JMZX_Amount amount) {
		this.amount = amount;
	}

	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!this.amount.isFinishing()) {
			this.amount.dismissLoadingDialog();
			this.amount.clearForm();
			this.amount.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	public void onSuccess(String content) {
		if (!this.amount.isFinishing()) {
			this.amount.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			this.amount.infoHandler.sendMessage(message);
		}
	}
}
