/*
 * Receives the result of the home brand request: on failure it switches the home screen to its
 * error state and alerts, and on success it forwards the raw body to the activity's brandHandler
 * for parsing. Both callbacks return early once the activity is finishing, so a reply arriving
 * after the screen closes touches no views.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class HomeBrandResponseHandler extends AsyncHttpResponseHandler {
	final HubinHomeActivity activity;
	
	
	HomeBrandResponseHandler(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable e, String response) {
		// The base class is called first, before the isFinishing check, so its failure handling
		// runs even when the activity is already closing.
		super.onFailure(e, response);
		if (activity.isFinishing()) return;
		// On failure, show the error layout, hide the brand progress and loading dialog, then
		// alert.
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.brandProgress.setVisibility(View.GONE);
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}

	@Override
	public void onSuccess(String response) {
		if (activity.isFinishing()) return;
		activity.dismissLoadingDialog();
		
		// The raw body is handed to brandHandler unparsed, after the dialog is dismissed.
		final Message message = Message.obtain();
		message.obj = response;
		activity.brandHandler.sendMessage(message);
	}
}
