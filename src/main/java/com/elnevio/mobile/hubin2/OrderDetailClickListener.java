/*
 * Opens the order detail screen for the clicked row and passes the order id under the "orderno"
 * extra.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OrderDetailClickListener implements OnClickListener
{
	public OrderDetailClickListener(JMZX_OrderListActivity activity,int position,String orderno)
	{
		this.activity = activity;
		this.position = position;
		this.orderNo = orderno;
	}

	int position ;
	String orderNo;
	
	@Override
	public void onClick(View v)
	{
		// Uses startActivity and not startActivityForResult, so the list gets no callback when the
		// detail screen closes.
		Intent intent = new Intent(this.activity,JMZX_OrderDetailActivity.class);
		intent.putExtra("orderno", orderNo);
		this.activity.startActivity(intent);
		}
	
	private final JMZX_OrderListActivity activity;
}
