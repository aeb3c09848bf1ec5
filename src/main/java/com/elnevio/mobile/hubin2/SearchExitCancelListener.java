/*
 * Dialog button handler created with a SearchActivity. Whichever button it is attached to, a click
 * ends the dialog and the screen stays as it was.
 */
package com.elnevio.mobile.hubin2;

import android.content.DialogInterface;

/**
 * 对话框取消监听器
 */
class SearchExitCancelListener implements DialogInterface.OnClickListener {

	final SearchActivity activity;
	SearchExitCancelListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog. Nothing else is changed.
		dialog.dismiss();
	}
}
