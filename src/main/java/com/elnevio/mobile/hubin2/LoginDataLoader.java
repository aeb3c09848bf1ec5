package com.elnevio.mobile.hubin2;

import com.elnevio.mobile.hubin2.upload.CartHelper;

class LoginDataLoader implements Runnable {
	final LoginActivity activity;

	LoginDataLoader(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CartHelper helper = new CartHelper(activity);
		// The list is assigned before the message is sent, so the handler reads the loaded list.
		activity.productList = helper.getProducts(true);
		activity.handler.sendEmptyMessage(1);
	}
}
