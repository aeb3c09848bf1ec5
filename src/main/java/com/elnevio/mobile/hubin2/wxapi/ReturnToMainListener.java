/*
 * Handles the title bar's back action like picking the first tab: it sets tab index 0 and the
 * connected flag on the activity's application, starts MainActivity and finishes the result
 * screen.
 */
package com.elnevio.mobile.hubin2.wxapi;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.MainActivity;
import com.elnevio.mobile.hubin2.widget.OnBackClickListener;

/**
 * 返回主页
 *
 */
class ReturnToMainListener implements OnBackClickListener {
    final WXPayEntryActivity activity;

    ReturnToMainListener(WXPayEntryActivity wxPayEntryActivity) {
        activity = wxPayEntryActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.application.setTabIndex(0);
        activity.application.setConnected(true);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
