/*
 * Handles the load-more button: moves to the next page, swaps the button for the progress bar and
 * requests that page.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.view.View.OnClickListener;

class BankLoadMoreListener implements OnClickListener {
	
	/**容器对象*/
	final OrderBankListActivity activity;

	BankLoadMoreListener(OrderBankListActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The progress bar shown here is hidden again by BankListResponseHandler when the request
	 * succeeds.
	 */
	@Override
	public void onClick(View v) {
		// 1.页面索引加1
		activity.pageIndex++;
		// 2.隐藏更多按钮
		activity.moreButton.setVisibility(View.GONE);
		// 3.显示进度条
		activity.progressBar.setVisibility(View.VISIBLE);
		// 4.请求更多数据
		activity.requestBankList();
	}

}
