package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CommentErrorHandler2 extends Handler {

	final ProductCommentActivity activity;

	CommentErrorHandler2(ProductCommentActivity product1) {
		activity = product1;
	}
	
	public void handleMessage(Message paramMessage) {
		// A failed next page gives the more tap back: its page index, the button, no spinner.
		if (this.activity.pageIndex > 1) {
			this.activity.pageIndex -= 1;
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.moreButton.setVisibility(View.VISIBLE);
		}
		activity.dismissLoadingDialog();
		this.activity.showLastUpdateTime();
		this.activity.showAlertDialog("温馨提示！", paramMessage.obj.toString());
	}
}
