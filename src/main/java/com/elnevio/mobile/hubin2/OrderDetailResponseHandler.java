/*
 * Carries the order detail HTTP result back to the activity. Both outcomes close the loading
 * dialog. Failure also shows an error alert, and success posts the raw body to the activity's
 * successHandler. Nothing runs once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class OrderDetailResponseHandler extends AsyncHttpResponseHandler
{
	OrderDetailResponseHandler(final JMZX_OrderDetailActivity activity)
	{
		this.activity = activity;
	}

	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);

		if (!this.activity.isFinishing())
		{
			this.activity.dismissLoadingDialog();
			this.activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	public void onSuccess(String responseString)
	{

		if (!this.activity.isFinishing())
		{
			// The dialog is closed here, before parsing, so it goes away even if handling the body
			// fails later.
			this.activity.dismissLoadingDialog();
			Message msg = Message.obtain();
			msg.obj = responseString;
			this.activity.successHandler.sendMessage(msg);
		}
	}

	private final JMZX_OrderDetailActivity activity;
}
