/*
 * Handles the class-list reply posted by ProductsClassRequestCallback: ProductsActivity parses the
 * message, and the class strip's progress bar is then hidden.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProductsClassHandler extends Handler {

	/**
	 * Its parseClasses and classProgressBar are the only parts of the activity this handler uses.
	 */
	final ProductsActivity activity;

	ProductsClassHandler(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The list is rebuilt from the message before the class strip progress bar is hidden.
		activity.parseClasses(msg);
		activity.classProgressBar.setVisibility(View.GONE);
	}
}
