/*
 * Handles the more screen's two buttons: the left one closes the activity and the right one opens
 * HubinSotfQrActivity.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

class MoreClickListener implements View.OnClickListener {

	final HubinHomeMoreActivity activity;
	
	MoreClickListener(HubinHomeMoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity, so a click from any other view does nothing.
		if (v == activity.leftButton) {
			activity.finish();
			
		}
		if (v == activity.rightButton) {
			Intent intent = new Intent(activity, HubinSotfQrActivity.class);
			activity.startActivity(intent);
		}
	}
}
