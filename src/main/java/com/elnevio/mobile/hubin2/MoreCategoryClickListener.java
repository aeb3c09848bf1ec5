/*
 * Opens HubinCompanyTabActivity for the tapped category, sending its count as product_classid and
 * its status as C_PRODUCTCLASSName, the same extras the home menu uses.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Statistic;

class MoreCategoryClickListener implements View.OnClickListener {
	
	final MoreCategoryAdapter adapter;
	
	private final Statistic item;
	
	MoreCategoryClickListener(MoreCategoryAdapter adapter, Statistic item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, HubinCompanyTabActivity.class);
		intent.putExtra("product_classid", item.getCount());
		intent.putExtra("C_PRODUCTCLASSName", item.getStatus());
		adapter.activity.startActivity(intent);
	}
}
