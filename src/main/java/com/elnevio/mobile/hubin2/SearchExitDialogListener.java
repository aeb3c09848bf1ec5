/*
 * Dialog button handler that closes the app. AppManager.finishAll runs first, then the
 * SearchActivity itself finishes, whatever button index is passed.
 */
package com.elnevio.mobile.hubin2;

import android.content.DialogInterface;

import com.elnevio.mobile.hubin2.upload.AppManager;

class SearchExitDialogListener implements DialogInterface.OnClickListener {

	final SearchActivity activity;

	SearchExitDialogListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppManager.finishAll();
		activity.finish();
	}

}
