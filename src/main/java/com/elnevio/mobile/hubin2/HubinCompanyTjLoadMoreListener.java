/*
 * Asks for the next page when the "more" button is clicked, and swaps the button for the progress
 * bar while the request runs.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class HubinCompanyTjLoadMoreListener implements View.OnClickListener {
	
	final HubinCompanyTjListActivity activity;
	
	HubinCompanyTjLoadMoreListener(
			HubinCompanyTjListActivity hubinCompanyTjListActivity) {
		this.activity = hubinCompanyTjListActivity;
	}

	@Override
	public void onClick(View v) {
		// This increment happens before buildParams is called, so the parameters are built with
		// the new page index.
		activity.pageIndex++;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.httpTask.execute(activity.buildParams(),
				"http://api.shop.example/api/mall", activity.callback);
	}

}
