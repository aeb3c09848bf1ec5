/*
 * Cancels the home activity's updater when the dialog it is attached to is cancelled, such as by
 * the back key.
 */
package com.elnevio.mobile.hubin2;

import android.content.DialogInterface;

class HomeCancelListener implements DialogInterface.OnCancelListener {
	final HubinHomeActivity activity;
	
	HomeCancelListener(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
        activity.updater.cancel();
    }
}
