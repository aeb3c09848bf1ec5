/*
 * Ends the bank list screen with RESULT_OK and passes the clicked product's brand value back as
 * the "product_id" extra to the screen that started it for a result.
 */
package com.elnevio.mobile.hubin2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.model.Product;

class BankItemClickListener implements OnClickListener {

	/** 容器对象 */
	final BankAdapter adapter;

	private final Product product;

	BankItemClickListener(BankAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				Order6_UnionpayActivity.class);
		intent.putExtra("product_id", product.getBrand());
		// setResult only delivers this intent's extras to the starting activity; the class it
		// names is not launched.
		adapter.activity.setResult(Activity.RESULT_OK, intent);
		adapter.activity.finish();
	}
}
