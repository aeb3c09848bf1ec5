package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

//刷新监听器
class CompanyListRefreshListener implements c {

	final HubinCompanyListActivity activity;

	CompanyListRefreshListener(HubinCompanyListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.pageIndex = 1;
		activity.companies.clear();
		activity.httpTask.execute(activity.buildParams(), "http://api.mall.example/api/mall", activity.callback);
	}
}
