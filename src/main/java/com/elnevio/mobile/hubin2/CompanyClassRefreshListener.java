package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

class CompanyClassRefreshListener implements c {

	final HubinCompanyClassListActivity activity;

	CompanyClassRefreshListener(HubinCompanyClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Paging resets to 1 and the list empties before loadClasses().
		activity.pageIndex = 1;
		activity.classList.clear();
		activity.loadClasses();
	}

}
