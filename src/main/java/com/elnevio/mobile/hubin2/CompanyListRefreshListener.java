/*
 * Restarts a company list from page 1 on pull-down, for whichever of two activity types it was
 * built with; each constructor sets one reference and leaves the other null.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

//刷新监听器
class CompanyListRefreshListener implements OnDropDownListener {
	final CompanyListActivity	activity;

	final HubinCompanyListActivity listActivity;

	CompanyListRefreshListener(CompanyListActivity activity) {
		this.activity = activity;
		this.listActivity = null;
	}

	CompanyListRefreshListener(HubinCompanyListActivity activity) {
		super();
		this.activity = null;
		this.listActivity = activity;
	}

	@Override
	public void onDropDown() {
		// The list activity is used when set; otherwise activity is, and its page, list and
		// request are reset and rerun the same way with its own callback.
		if (listActivity != null) {
			listActivity.pageIndex = 1;
			listActivity.companies.clear();
			listActivity.httpTask.execute(listActivity.buildParams(), "http://api.mall.example/api/mall", listActivity.callback);
			return;
		}
		activity.pageIndex = 1;
		activity.companyList.clear();
		activity.httpTask.execute(activity.buildParams(), "http://api.mall.example/api/mall", activity.responseCallback);
	}
}
