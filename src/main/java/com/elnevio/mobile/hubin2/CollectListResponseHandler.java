/*
 * HTTP callback for collection-list requests. On failure it calls giveBackFailedPage, closes the
 * loading dialog, updates the refresh time and alerts. On success it swaps the progress bar back
 * to the "more" button and posts the body to listHandler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

/*
 * 收藏列表回调处理函数
 */
class CollectListResponseHandler extends AsyncHttpResponseHandler {
	
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!this.activity.isFinishing()) {
			this.activity.giveBackFailedPage();
			this.activity.dismissLoadingDialog();
			activity.showLastUpdateTime();//更新上拉列表时间显示
			this.activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	public void onSuccess(String content) {
		if (!this.activity.isFinishing()) {
			// Reverses what CollectLoadMoreListener shows while a request is in flight.
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.moreButton.setVisibility(View.VISIBLE);
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			this.activity.listHandler.sendMessage(message);

			
		}
	}
	
	CollectListResponseHandler(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}
	
	final JMZX_CollectMActivity activity;
}
