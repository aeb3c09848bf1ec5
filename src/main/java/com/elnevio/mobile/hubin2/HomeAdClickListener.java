/*
 * Opens ProductsActivity for one of four home-screen ads, reading that ad's gsid from preferences
 * by its index at click time.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.upload.PrefsUtil;

class HomeAdClickListener implements View.OnClickListener {

	int adIndex;
	final HubinHomeActivity activity;
	
	public HomeAdClickListener(HubinHomeActivity activity, int adIndex) {
		this.activity = activity;
		this.adIndex = adIndex;
	}

	@Override
	public void onClick(View v) {
		// An index outside 0 to 3 leaves gsid empty, so the click then does nothing.
		String gsid = "";
		switch (adIndex) {
			case 0:
				gsid = PrefsUtil.getString(activity, "ChubinAdGsid1"); break;
			case 1:
				gsid = PrefsUtil.getString(activity, "ChubinAdGsid2"); break;
			case 2:
				gsid = PrefsUtil.getString(activity, "ChubinAdGsid3"); break;
			case 3:
				gsid = PrefsUtil.getString(activity, "ChubinAdGsid4"); break;
		}
		
		// An empty gsid or "0" is treated as no linked product, and the click is ignored.
		if (!gsid.equals("") && !gsid.equals("0")) {
			Intent intent = new Intent(activity, ProductsActivity.class);
			intent.putExtra("C_ProductGsid", gsid);
			activity.startActivity(intent);
		}
	}
}
