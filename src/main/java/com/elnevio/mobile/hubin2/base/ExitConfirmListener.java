/*
 * Positive-button listener for the exit dialog that closes every tracked activity and then this
 * one.
 */
package com.elnevio.mobile.hubin2.base;

import android.content.DialogInterface;

import com.elnevio.mobile.hubin2.upload.AppManager;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    ExitConfirmListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes all activities registered through AppManager.addActivity before finishing this
        // one.
        AppManager.finishAll();
        activity.finish();
    }
}
