/*
 * Opens the products screen for one company when its list slot is tapped. The intent carries the
 * activity's productClassId plus the gsid and title given at construction, and the title is also
 * stored in preferences under "CProduct_qymc" before the activity starts.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.upload.PrefsUtil;

//点击列表项时的监听器
class HubinCompanyProductClickListener implements View.OnClickListener {

	final HubinCompanyListActivity activity;
	String productGsid;
	String title;

	/**
	 * The list adapter passes a record's title as productGsid and its body as title.
	 */
	public HubinCompanyProductClickListener(HubinCompanyListActivity activity,String productGsid,String title ) {
		this.activity = activity;
		this.productGsid = productGsid;
		this.title = title;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(activity, ProductsActivity.class);
		intent.putExtra("product_classid", activity.productClassId);
	    intent.putExtra("C_ProductGsid", productGsid);
	    intent.putExtra("CTITLEShow", title);
	    // The preference is written before startActivity, so the value is already stored when
	    // ProductsActivity is launched.
	    PrefsUtil.putString(activity, "CProduct_qymc",  title);
	    activity.startActivity(intent);
	}
}
