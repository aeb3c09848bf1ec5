/*
 * Handles a pull-down refresh of orders. It resets paging to 1 and empties the orders before
 * requesting, so the first page lands in an empty list.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class OrderListRefreshListener implements OnDropDownListener
{
	OrderListRefreshListener(JMZX_OrderListActivity activity)
	{
		this.activity = activity;
	}

	public void onDropDown()
	{
		this.activity.pageIndex = 1;
		this.activity.orders.clear();
		this.activity.requestOrderList();
	}

	private final JMZX_OrderListActivity activity;
}
