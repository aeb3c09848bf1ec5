/*
 * Handles the action button on an order row. An order whose quantity is 5 gets the confirm-receipt
 * dialog on the list activity, and any other order opens the goods-taking screen for its id and
 * waits for a result.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.model.Order;

class ConfirmReceiptClickListener implements OnClickListener
{
	public ConfirmReceiptClickListener(JMZX_OrderListActivity activity,
			Order order)
	{
		this.activity = activity;
		this.order = order;
	}

	Order order;

	@Override
	public void onClick(View v)
	{
		// This branch tests the order's quantity field. The adapter attaches this listener only to
		// rows whose status is 5.
		if (order.getQuantity() == 5)
		{
			this.activity.showConfirmReceiptDialog();
			// Leaves the order id in the activity's shared orderNo field, where other activity
			// code can read it after this click returns.
			this.activity.orderNo = this.order.getOrderId();
		}
		else
		{
			Intent intent = new Intent(this.activity,
					Jmzx_OrderTakeGoodActivity.class);
			intent.putExtra("orderno", this.order.getOrderId());
			this.activity.startActivityForResult(intent,0);
		}
	}

	private final JMZX_OrderListActivity activity;
}
