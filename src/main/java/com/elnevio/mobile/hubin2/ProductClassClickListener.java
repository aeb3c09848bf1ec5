package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.model.Statistic;

/**
 * 商品分类点击监听器
 */
class ProductClassClickListener implements View.OnClickListener {

	final ProductClassAdapter adapter;
	private final Statistic classItem;

	ProductClassClickListener(ProductClassAdapter classAdapter,
			Statistic classItem) {
		this.adapter = classAdapter;
		this.classItem = classItem;
	}

	@Override
	public void onClick(View v) {
		// Picking the class equal to parentClassId clears level. Any other class sets it to "3".
		if (this.classItem.getCount() == adapter.activity.parentClassId) {
			adapter.activity.level = "";
		} else {
			adapter.activity.level = "3";
		}
		// productClassId is stored before listView.onDropDown() is called.
		adapter.activity.productClassId = this.classItem.getCount();
		adapter.activity.listView.onDropDown();
	}

}
