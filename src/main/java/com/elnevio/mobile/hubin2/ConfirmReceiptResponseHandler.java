/*
 * Handles the HTTP result of a receipt confirmation on JMZX_OrderListActivity. Both outcomes close
 * the loading dialog. A failure shows a generic error alert, and a success posts the raw body to
 * confirmReceiptHandler for parsing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class ConfirmReceiptResponseHandler extends AsyncHttpResponseHandler
{
	ConfirmReceiptResponseHandler(JMZX_OrderListActivity activity)
	{
		this.activity = activity;
	}

	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);
			this.activity.dismissLoadingDialog();
			this.activity.showAlertDialog("温馨提示！", "请求出错");
	}

	public void onSuccess(String responseString)
	{
			// Replies go to confirmReceiptHandler, not listHandler. This handler leaves progressBar
			// and moreButton unchanged.
			this.activity.dismissLoadingDialog();
			// A pooled Message carries the body as obj.
			Message msg = Message.obtain();
			msg.obj = responseString;
			this.activity.confirmReceiptHandler.sendMessage(msg);
	}

	private final JMZX_OrderListActivity activity;
}
