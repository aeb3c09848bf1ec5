package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class ProductsResultListener implements UploadCallback {

	final ProductsActivity activity;

	ProductsResultListener(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content, ResponseInfo info) {
		// The raw reply string is posted to productsHandler, so the activity handles it on the
		// main thread.
		Message message = Message.obtain();
		message.obj = content;
		activity.productsHandler.sendMessage(message);
	}

	@Override
	public void onError(String content, ResponseInfo info) {
		// Error text goes to productsErrorHandler rather than to the success handler.
		Message message = Message.obtain();
		message.obj = content;
		activity.productsErrorHandler.sendMessage(message);
	}
}
