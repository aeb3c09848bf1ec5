/*
 * Carries the tip list HTTP result back to the activity. Failure calls giveBackFailedPage, closes
 * the loading dialog, refreshes the update time and alerts. Success restores the more button and
 * posts the raw body to tipHandler for parsing. Both are skipped once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class TipResponseHandler extends AsyncHttpResponseHandler
{
	TipResponseHandler(JMZX_TipActivity activity)
	{
		this.activity = activity;
	}

	public void onFailure(Throwable error, String content)
	{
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
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.moreButton.setVisibility(View.VISIBLE);
			this.activity.dismissLoadingDialog();
			Message msg = Message.obtain();
			msg.obj = responseString;
			this.activity.tipHandler.sendMessage(msg);
		}
	}

	private final JMZX_TipActivity activity;
}
