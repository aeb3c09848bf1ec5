/*
 * Uploads one picture file as the multipart field "picture" to ResponseInfo.uploadInitUrl and
 * shows a non-cancelable progress dialog meanwhile. The instance is its own response handler, so
 * the server body goes straight to the listener's onMessage. The caller closes the dialog with
 * finish.
 */
package com.elnevio.mobile.hubin2.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.elnevio.mobile.hubin2.config.MessageCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;

/**
 * Uploads a picture with a progress dialog and hands the server's reply to the listener.
 */
public class PhotoUploader extends AsyncHttpResponseHandler {
	private final Context context;
	private final String picturePath;
	private MessageCallback listener;
	private ProgressDialog dialog;

	public PhotoUploader(Context context, FragmentManager fm, String picturePath, int pickType) {
		this.context = context;
		this.picturePath = picturePath;
	}

	public void setListener(MessageCallback listener) {
		this.listener = listener;
	}

	public void show() {
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在上传图片");
		dialog.setCancelable(false);
		dialog.show();
		RequestParams params = new RequestParams();
		try {
			params.put("picture", new File(picturePath));
		} catch (Exception e) {
			// A file that cannot be attached takes the same failure path as a failed request, and
			// nothing is posted.
			onFailure(e, null);
			return;
		}
		new AsyncHttpClient().post(ResponseInfo.uploadInitUrl, params, this);
	}

	public void finish() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onSuccess(String content) {
		if (listener != null) {
			listener.onMessage(content);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (listener != null) {
			// On failure the listener gets a fixed JSON text shaped like a server reply, with
			// response_code "0", so one parser handles both outcomes.
			listener.onMessage("{\"response_code\":\"0\",\"result\":{\"sub_msg\":\"图片上传失败\"}}");
		}
	}
}
