/*
 * Negative-button listener for the exit dialog; it only closes the dialog.
 */
package com.elnevio.mobile.hubin2.base;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    DismissDialogListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
