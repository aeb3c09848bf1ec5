/*
 * Passes each SKU response that ProductsSkuRequestCallback posts on to
 * ProductsActivity.onSkusResponse, on the looper of the thread that created this Handler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class ProductsSkuHandler extends Handler {

	final ProductsActivity activity;

	ProductsSkuHandler(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message is passed to the activity unchanged; parsing happens there.
		activity.onSkusResponse(msg);
	}

}
