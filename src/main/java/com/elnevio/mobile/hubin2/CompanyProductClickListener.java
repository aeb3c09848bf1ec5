/*
 * Opens ProductsActivity for one company when its view is clicked, passing the activity's current
 * product class id, the company's gsid and its title as extras.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.upload.PrefsUtil;

class CompanyProductClickListener implements View.OnClickListener {
	
	final HubinCompanyTjListActivity activity;
	
	String productGsid;
	String productTitle;
	
	public CompanyProductClickListener(HubinCompanyTjListActivity activity, String gsid, String title) {
		this.activity = activity;
		this.productGsid = gsid;
		this.productTitle = title;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ProductsActivity.class);
		intent.putExtra("product_classid", activity.productClassId);
		intent.putExtra("C_ProductGsid", productGsid);
		intent.putExtra("CTITLEShow", productTitle);
		// The title is also saved in preferences under CProduct_qymc, and this write happens
		// before startActivity is called.
		PrefsUtil.putString(activity, "CProduct_qymc", productTitle);
		activity.startActivity(intent);
	}
}
