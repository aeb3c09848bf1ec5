/*
 * Calls OrderCartsActivity.toggleEditMode each time the title bar action view is pressed.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class CartActionListener implements ActionListener {
	
	/**容器对象*/
	final OrderCartsActivity activity;

	CartActionListener(OrderCartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View view) {
		activity.toggleEditMode();
	}

}
