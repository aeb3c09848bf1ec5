package com.elnevio.mobile.hubin2;

import android.content.DialogInterface;

/**
 * 对话框取消监听器
 */
class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final SearchActivity activity;
	DialogDismissListener2(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog. Nothing else is changed.
		dialog.dismiss();
	}
}
