package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.model.Statistic;

/**
 * 商品分类点击监听器
 */
class ProductClassClickListener implements View.OnClickListener {

	final ProductClassAdapter adapter;
	private final Statistic product;

	ProductClassClickListener(ProductClassAdapter productListAdapter2,
			Statistic product) {
		this.adapter = productListAdapter2;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// Picking the class equal to parentClassId clears level. Any other class sets it to "3".
		if (this.product.getCount() == adapter.activity.parentClassId) {
			adapter.activity.level = "";
		} else {
			adapter.activity.level = "3";
		}
		// productClassId is stored before listView.onDropDown() is called.
		adapter.activity.productClassId = this.product.getCount();
		adapter.activity.listView.onDropDown();
	}

}
