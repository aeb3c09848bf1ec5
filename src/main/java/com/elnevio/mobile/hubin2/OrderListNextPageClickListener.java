/*
 * Loads the next page of orders. It raises the shared pageIndex, hides the more button behind the
 * progress bar, then requests the list with the new index.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.view.View.OnClickListener;

class OrderListNextPageClickListener implements OnClickListener
{
	OrderListNextPageClickListener(JMZX_OrderListActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.pageIndex += 1;
		// A view that is GONE gets no clicks, so a second tap cannot advance the page before the
		// response handler shows the button again.
		this.activity.moreButton.setVisibility(View.GONE);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.activity.requestOrderList();
	}

	private final JMZX_OrderListActivity activity;
}
