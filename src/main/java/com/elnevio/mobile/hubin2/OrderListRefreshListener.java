package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

class OrderListRefreshListener implements c
{
	OrderListRefreshListener(JMZX_OrderListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Back to page 1 with an empty list before requesting, so results start over.
	 */
	public void a()
	{
		this.activity.pageIndex = 1;
		this.activity.orders.clear();
		this.activity.requestOrderList();
	}

	private final JMZX_OrderListActivity activity;
}
