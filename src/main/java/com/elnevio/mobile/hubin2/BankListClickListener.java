/*
 * Opens the bank list for the current order with its order id as "orderno" and waits for the
 * chosen bank via startActivityForResult.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BankListClickListener implements OnClickListener {
	
	/**容器对象*/
	final Order6_UnionpayActivity activity;

	BankListClickListener(Order6_UnionpayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderBankListActivity.class);
		intent.putExtra("orderno", activity.order.getOrderId());
		// The result comes back with request code 0 and is supplied by BankItemClickListener.
		activity.startActivityForResult(intent, 0);
	}

}
