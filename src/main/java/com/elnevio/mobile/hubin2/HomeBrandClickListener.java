/*
 * Opens ProductsActivity for one brand, passing the brand's count as the brand id and its status
 * as the title.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Statistic;

class HomeBrandClickListener implements View.OnClickListener {

	final HomeBrandAdapter adapter;
	
	private final Statistic brand;
	
	HomeBrandClickListener(HomeBrandAdapter adapter, Statistic brand) {
		this.adapter = adapter;
		this.brand = brand;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ProductsActivity.class);
		// The count is sent as a string extra, so a count of 12 arrives as "12".
		intent.putExtra("C_ProductBrandid",new StringBuilder(String.valueOf(brand.getCount())).toString());
		intent.putExtra("CTITLEShow", brand.getStatus());
		adapter.activity.startActivity(intent);
	}
}
