/*
 * Cancel listener for the loading dialog that stops both the given task and the client's requests
 * for the activity. Request code 1 also closes the activity.
 */
package com.elnevio.mobile.hubin2.base;

import android.content.DialogInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.elnevio.mobile.hubin2.upload.ResponseInfo;

class CancelClientListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;
    CancelClientListener(BaseActivity activity, ResponseInfo task, AsyncHttpClient client, int requestCode){
        this.activity = activity;
        this.task=task;
        this.client=client;
        this.requestCode=requestCode;
    }

    private final ResponseInfo task;
    private final AsyncHttpClient client;
    private final int requestCode;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (task != null) {
            task.setRunning(false);
        }
        if (client != null) {
            client.cancelRequests(activity, true);
        }
        // This check sits outside the null checks, so code 1 finishes the activity even when the
        // task and the client are both null.
        if (requestCode == 1){
            activity.finish();
        }
    }
}
