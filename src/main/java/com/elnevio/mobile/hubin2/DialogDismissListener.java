/*
 * Closes the dialog on any button press in the settings screen's dialogs and does nothing else.
 */
package com.elnevio.mobile.hubin2;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final More_SetActivity activity;
	DialogDismissListener(More_SetActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
