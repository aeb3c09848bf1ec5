/*
 * Carries the order list HTTP result back to the activity. Failure calls giveBackFailedPage,
 * closes the loading dialog, refreshes the update time and alerts. Success forwards the body to
 * listHandler. Both are skipped once the activity is finishing, so no dialog is shown on a screen
 * that is closing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class OrderListResponseHandler extends AsyncHttpResponseHandler
{
	OrderListResponseHandler(JMZX_OrderListActivity activity)
	{
		this.activity = activity;
	}

	public void onFailure(Throwable error, String content)
	{
		// Runs the library's default failure handling before the activity updates.
		super.onFailure(error, content);

		if (!this.activity.isFinishing())
		{
			this.activity.giveBackFailedPage();
			this.activity.dismissLoadingDialog();
			this.activity.showLastUpdateTime();
			this.activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	public void onSuccess(String responseString)
	{
		if (!this.activity.isFinishing())
		{
			// Swaps the spinner back for the more button, then passes the raw body to
			// listHandler for parsing.
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.moreButton.setVisibility(View.VISIBLE);
			this.activity.dismissLoadingDialog();
			Message msg = Message.obtain();
			msg.obj = responseString;
			this.activity.listHandler.sendMessage(msg);
		}
	}

	private final JMZX_OrderListActivity activity;
}
