/*
 * Opens ProductsActivity for one company listed in CompanyListActivity. It passes the activity's
 * current classId and this company's productGsid as extras, and saves the company name in
 * preferences under CProduct_qymc.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.upload.PrefsUtil;

class CompanyListProductClickListener implements OnClickListener
{
	public CompanyListProductClickListener(CompanyListActivity activity,
			String productGsid,String companyName)
	{
		this.activity = activity;
		this.productGsid = productGsid;
		this.companyName = companyName;
	}

	/**
	 * These two are fixed when the listener is made, unlike classId.
	 */
	String productGsid;
	String companyName;

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity, ProductsActivity.class);
		// classId is read when clicked, not when the listener was made.
		intent.putExtra("product_classid", this.activity.classId);
		intent.putExtra("C_ProductGsid", productGsid);
		// Saved before the products screen starts, so the company name is already in prefs when it
		// opens.
		PrefsUtil.putString(activity, "CProduct_qymc", companyName);
		this.activity.startActivity(intent);
	}

	private final CompanyListActivity activity;
}
