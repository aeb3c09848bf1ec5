package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class AddressListHttpHandler extends AsyncHttpResponseHandler {
	final JMZX_AddressListActivity	activity;

	AddressListHttpHandler(JMZX_AddressListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Skipped once the activity is finishing, so no dialog is shown on a closing screen. A failed
	 * next page (pageIndex above 1) gives back its page and the more button, so it can be asked for again.
	 */
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (activity.isFinishing()) return;
		activity.giveBackFailedPage();
		activity.dismissLoadingDialog();
		activity.showLastUpdateTime();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}

	@Override
	public void onSuccess(String content) {
		if (activity.isFinishing()) return;
		// The more button is made visible here and may be hidden again by listHandler once all
		// items are loaded. That is why this must run before the message is sent.
		activity.progressBar.setVisibility(View.GONE);
		activity.moreButton.setVisibility(View.VISIBLE);
		activity.dismissLoadingDialog();
		Message msg = Message.obtain();
		msg.obj = content;
		activity.listHandler.sendMessage(msg);
	}
}
