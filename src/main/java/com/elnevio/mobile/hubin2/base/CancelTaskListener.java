/*
 * Cancel listener for the loading dialog that stops one task, finishing the activity for request
 * code 1.
 */
package com.elnevio.mobile.hubin2.base;

import android.content.DialogInterface;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;

class CancelTaskListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;
    CancelTaskListener(BaseActivity activity, ResponseInfo task, int requestCode){
        this.activity = activity;
        this.task=task;
        this.requestCode=requestCode;
    }
    private final ResponseInfo task;
    private final int requestCode;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (task != null) {
            task.setRunning(false);
            // Runs only when task is non-null, so a null task never finishes the activity.
            if (requestCode == 1){
                activity.finish();
            }
        }
    }
}
