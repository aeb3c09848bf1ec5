/*
 * Each list row gets its own listener that holds that row's class id and name. A click opens
 * CompanyListActivity with them.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

/**
 * 条目点击监听器
 */
class CompanyClassItemClickListener implements View.OnClickListener {

	final HubinCompanyClassListActivity activity;
	int classId;
	String className;

	public CompanyClassItemClickListener(HubinCompanyClassListActivity activity,
			int classId, String className) {
		this.activity = activity;
		this.classId = classId;
		this.className = className;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity,
				CompanyListActivity.class);
		intent.putExtra("product_classid2", classId);
		// The activity's own classId is read at click time and sent under a separate key beside
		// the row's classId.
		intent.putExtra("product_classid", activity.classId);
		intent.putExtra("C_PRODUCTCLASSName", className);
		activity.startActivity(intent);
	}
}
