/*
 * Carries the demand list HTTP result back to the activity. On failure it calls
 * giveBackFailedPage, refreshes the update time, closes the loading dialog and alerts. On success
 * it restores the more button and posts the raw body to the activity's handler for parsing. Both
 * paths are skipped once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class DemandResponseHandler extends AsyncHttpResponseHandler
{
	DemandResponseHandler(JMZX_demandListActivity activity)
	{
		this.activity = activity;
	}

	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);

		if (!this.activity.isFinishing())
		{
			this.activity.giveBackFailedPage();
			this.activity.showLastUpdateTime();
			this.activity.dismissLoadingDialog();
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
			// Parsing is left to DemandMessageHandler through the handler and is not done inside
			// this callback.
			this.activity.handler.sendMessage(msg);
		}
	}

	private final JMZX_demandListActivity activity;
}
