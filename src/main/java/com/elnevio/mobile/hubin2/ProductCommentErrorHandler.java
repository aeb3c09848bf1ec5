/*
 * Handles a failed comment page load: it restores the page counter through giveBackFailedPage,
 * closes the loading dialog, refreshes the last update time and shows message.obj as the alert
 * text.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class ProductCommentErrorHandler extends Handler {

	final ProductCommentActivity activity;

	ProductCommentErrorHandler(ProductCommentActivity commentActivity) {
		activity = commentActivity;
	}
	
	public void handleMessage(Message msg) {
		this.activity.giveBackFailedPage();
		activity.dismissLoadingDialog();
		this.activity.showLastUpdateTime();
		this.activity.showAlertDialog("温馨提示！", msg.obj.toString());
	}
}
