/*
 * Cancels the More screen's updater when the dialog it is attached to is cancelled.
 */
package com.elnevio.mobile.hubin2;

import android.content.DialogInterface;

class MoreCancelListener implements DialogInterface.OnCancelListener{
	final MoreActivity activity;
	MoreCancelListener(MoreActivity activity){
		this.activity=activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.updater.cancel();
	}
}
