/*
 * Requests the next address page: pageIndex is raised by one before loadAddresses runs, and the
 * more button is swapped for the progress bar meanwhile.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class AddressListLoadMoreListener implements View.OnClickListener {
	final JMZX_AddressListActivity	activity;

	AddressListLoadMoreListener(JMZX_AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex = activity.pageIndex + 1;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadAddresses();
	}
}
