/*
 * Shows a confirmation dialog once an item is in the cart, ignoring the message contents. The
 * dialog is given an intent for MainActivity.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 加入购物车处理器,接收消息,处理业务
 */
class CartAddedHandler extends Handler {

	final ProductsActivity activity;

	CartAddedHandler(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.showCustomConfirmDialog("温馨提示！", "加入购物车成功", "去结算", "继续购物",
				intent);
	}
}
