/*
 * Receives the HTTP result of deleting a favourite for JMZX_CollectMActivity. Both outcomes close
 * the loading dialog. A failure shows a generic error alert, and a success posts the raw body to
 * the activity's deleteHandler. Once the activity is finishing, both do nothing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

/*
 * 处理删除收藏返回结果
 */
class CollectDeleteResponseHandler extends AsyncHttpResponseHandler {
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!this.activity.isFinishing()) {
			this.activity.dismissLoadingDialog();

			this.activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	public void onSuccess(String content) {
		if (!this.activity.isFinishing()) {
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			this.activity.deleteHandler.sendMessage(message);
		}
	}
	
	CollectDeleteResponseHandler(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}
	
	final JMZX_CollectMActivity activity;
}
