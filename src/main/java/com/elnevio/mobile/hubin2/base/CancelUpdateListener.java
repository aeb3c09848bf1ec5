/*
 * Cancel listener, attached by onCancelled for code 45, that cancels the activity's running
 * updater.
 */
package com.elnevio.mobile.hubin2.base;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;
    CancelUpdateListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Requires startUpdater to have set updater.
        activity.updater.cancel();
    }
}
