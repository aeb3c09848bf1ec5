/*
 * Loads the next page of classes. pageIndex is advanced before loadClasses runs, and the more
 * button gives way to the progress bar meanwhile.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class CompanyClassLoadMoreListener implements View.OnClickListener {

	final HubinCompanyClassListActivity activity;

	CompanyClassLoadMoreListener(HubinCompanyClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pageIndex += 1;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadClasses();
	}
}
