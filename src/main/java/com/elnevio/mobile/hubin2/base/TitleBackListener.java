/*
 * Back-button handler for the title bar that finishes the screen and cancels its pending HTTP
 * requests and task right away instead of waiting for onDestroy.
 */
package com.elnevio.mobile.hubin2.base;

import android.view.View;

import com.elnevio.mobile.hubin2.widget.OnBackClickListener;

class TitleBackListener implements OnBackClickListener {
    final BaseActivity activity;
    TitleBackListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onBackClick(View v) {
        activity.finish();
        if (activity.httpClient != null) {
            activity.httpClient.cancelRequests(activity,true);
        }
        if (activity.httpTask != null) {
            activity.httpTask.setRunning(false);
        }
    }
}
