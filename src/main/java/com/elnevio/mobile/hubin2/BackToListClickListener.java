/*
 * Starts a new address list activity on top of the current one rather than finishing back to it,
 * with no result requested.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class BackToListClickListener implements ActionListener {
	final JMZX_AddressListActivity	activity;

	BackToListClickListener(JMZX_AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View anchorView) {
		Intent intent = new Intent(activity, JMZX_AddressListActivity.class);
		activity.startActivity(intent);
	}
}
