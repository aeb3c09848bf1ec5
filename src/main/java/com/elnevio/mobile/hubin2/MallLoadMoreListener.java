/*
 * Load-more click for CompanyListActivity: it increments pageIndex and swaps the more button for
 * the progress bar. It then runs the activity's httpTask with buildParams, so the reply reaches
 * responseCallback.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class MallLoadMoreListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.pageIndex++;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.httpTask.execute(activity.buildParams(), "http://api.store.example/api/mall", activity.responseCallback);
	}
	
	MallLoadMoreListener(final CompanyListActivity activity) {
		this.activity = activity;
	}
	
	final CompanyListActivity activity;
}
