/*
 * Handles a failed rating request by closing the loading dialog and showing the error text carried
 * in the message.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class CommentErrorHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		comment.dismissLoadingDialog();
		comment.showAlertDialog("温馨提示！", message.obj.toString());
	};
	
	final JMZX_OrderDComment comment;
	
	CommentErrorHandler(JMZX_OrderDComment comment) {
		this.comment = comment;
	}

}
