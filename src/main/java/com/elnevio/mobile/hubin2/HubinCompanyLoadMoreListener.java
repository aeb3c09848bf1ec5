/*
 * Handles the "load more" button of the company list: it moves the activity to the next page,
 * swaps the button for a progress bar and starts the next page's request on the activity's
 * httpTask with the activity's callback.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

//加载更多的点击监听器
class HubinCompanyLoadMoreListener implements View.OnClickListener {

	final HubinCompanyListActivity activity;
	
	HubinCompanyLoadMoreListener(HubinCompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The page is raised before buildParams runs, so the request is built after the increment.
		activity.pageIndex++;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.httpTask.execute(activity.buildParams(), "http://api.mall.example/api/mall", activity.callback);
	}
}
