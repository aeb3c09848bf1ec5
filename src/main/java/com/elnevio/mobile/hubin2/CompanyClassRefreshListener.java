/*
 * Restarts paging on pull-down. pageIndex goes back to 1 and classList is emptied before
 * loadClasses runs, so the reload starts from page 1 with an empty list.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class CompanyClassRefreshListener implements OnDropDownListener {

	final HubinCompanyClassListActivity activity;

	CompanyClassRefreshListener(HubinCompanyClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDropDown() {
		activity.pageIndex = 1;
		activity.classList.clear();
		activity.loadClasses();
	}

}
