/*
 * Action that opens LoginActivity for a result with request code 0, sending login type 2 and the
 * activity's cartProducts as a parcelable list under "cart_to_order"; the raw cast needs
 * cartProducts to be an ArrayList at runtime.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class Order1LoginClickListener implements ActionListener {
	final Order1Activity activity;

	Order1LoginClickListener(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void onAction(View view) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("LoginType", 2);
		intent.putParcelableArrayListExtra("cart_to_order", (ArrayList) activity.cartProducts);
		activity.startActivityForResult(intent, 0);
	}
}
