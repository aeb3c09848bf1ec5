package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class ProductCommentErrorHandler extends Handler {

	final ProductCommentActivity activity;

	ProductCommentErrorHandler(ProductCommentActivity product1) {
		activity = product1;
	}
	
	public void handleMessage(Message paramMessage) {
		this.activity.giveBackFailedPage();
		activity.dismissLoadingDialog();
		this.activity.showLastUpdateTime();
		this.activity.showAlertDialog("温馨提示！", paramMessage.obj.toString());
	}
}
