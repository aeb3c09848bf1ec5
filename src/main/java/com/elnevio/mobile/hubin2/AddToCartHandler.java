/*
 * Handler that, whatever message arrives, shows a fixed alert on the product detail activity
 * confirming the item went into the cart.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class AddToCartHandler extends Handler {

	final Product_detailActivity activity;

	AddToCartHandler(final Product_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showAlertDialog("温馨提示！", "加入购物车成功");
	}
}
