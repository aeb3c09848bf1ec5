/*
 * Opens HubinCompanyTabActivity for one home menu category, passing the entry's count as
 * product_classid and its status as the category name.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Statistic;

class HomeIconClickListener implements View.OnClickListener {

	final HomeIconAdapter adapter;
	
	private final Statistic item;
	
	HomeIconClickListener(HomeIconAdapter adapter, Statistic item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, HubinCompanyTabActivity.class);
		// The count is passed as is, not converted to a string as the brand listener does.
		intent.putExtra("product_classid", item.getCount());
		intent.putExtra("C_PRODUCTCLASSName", item.getStatus());
		adapter.activity.startActivity(intent);
	}
}
