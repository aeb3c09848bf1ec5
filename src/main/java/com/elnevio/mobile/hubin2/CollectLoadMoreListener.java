/*
 * Load-more click: advances pageIndex before calling loadCollects so the request asks for the next
 * page, and shows the progress bar until the reply arrives.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

//加载更多监听器
class CollectLoadMoreListener implements View.OnClickListener {
	
	CollectLoadMoreListener(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex++;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadCollects();
	}
	
	final JMZX_CollectMActivity activity;
}
