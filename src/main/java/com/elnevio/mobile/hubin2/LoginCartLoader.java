/*
 * Reads the stored cart products into LoginActivity.productList through CartHelper and then
 * signals cartLoadedHandler. The handler must only run after this assignment, which the order of
 * the two steps ensures.
 */
package com.elnevio.mobile.hubin2;

import com.elnevio.mobile.hubin2.upload.CartHelper;

class LoginCartLoader implements Runnable {
	final LoginActivity activity;

	LoginCartLoader(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The boolean passed to getProducts is always true here.
		CartHelper helper = new CartHelper(activity);
		// The list is assigned before the message is sent, so the handler reads the loaded list.
		activity.productList = helper.getProducts(true);
		activity.cartLoadedHandler.sendEmptyMessage(1);
	}
}
