/*
 * Cancel listener for the loading dialog that cancels one client's requests for the activity,
 * finishing it for request code 1.
 */
package com.elnevio.mobile.hubin2.base;

import android.content.DialogInterface;

import com.loopj.android.http.AsyncHttpClient;

class CancelRequestListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;
    CancelRequestListener(BaseActivity activity, AsyncHttpClient client, int requestCode){
        this.activity = activity;
        this.client=client;
        this.requestCode=requestCode;
    }
    private final AsyncHttpClient client;
    private final int requestCode;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (client != null) {
            client.cancelRequests(activity, true);
            // Nested inside the null check, so with a null client the activity stays open even for
            // code 1.
            if (requestCode == 1){
                activity.finish();
            }
        }
    }
}
