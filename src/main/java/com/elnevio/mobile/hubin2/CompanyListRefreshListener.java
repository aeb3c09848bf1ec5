package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

class CompanyListRefreshListener implements c {
	final CompanyListActivity	activity;

	CompanyListRefreshListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Resetting to page 1 and clearing before the request lets the response repopulate the
		// list from the start.
		activity.pageIndex = 1;
		activity.companyList.clear();
		activity.httpTask.execute(activity.buildParams(), "http://api.mall.example/api/mall", activity.responseCallback);
	}
}
