/*
 * Decides the next login step once the local cart has been read by LoginCartLoader. The message's
 * what and obj are not read; only the activity's productList matters.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class LoginCartLoadedHandler extends Handler {
	final LoginActivity activity;

	LoginCartLoadedHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A non-empty stored product list triggers addLocalCart. An empty one finishes the activity
		// with its result.
		if (activity.productList.size() > 0) {
			activity.addLocalCart();
		} else {
			activity.finishWithResult();
		}
	}
}
