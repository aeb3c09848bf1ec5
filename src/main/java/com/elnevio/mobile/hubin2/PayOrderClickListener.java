/*
 * Handles the pay button. It builds a customer name from the stored username, sets it on the
 * order, passes the order to the UnionPay payment screen, and finishes the list activity.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.model.Order;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;

public class PayOrderClickListener implements OnClickListener
{
	public PayOrderClickListener(JMZX_OrderListActivity activity, Order order)
	{
		this.activity = activity;
		this.order = order;
	}
	
	Order order;
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity,Order6_UnionpayActivity.class);
		
		// A stored username "li" gives "li用户在示例平台购买产品".
		String customerName = PrefsUtil.getString(activity, "username")+"用户在示例平台购买产品";
		// The name is set before putExtra, so the order sent with the intent already carries it.
		this.order.setCustomerName(customerName);
		intent.putExtra("Order", order);
		
		activity.startActivity(intent);
		// Finishing removes this list instance, so backing out of the payment screen does not
		// return to it.
		activity.finish();
	}
	
	private final JMZX_OrderListActivity activity;
}
