/*
 * Handles the go-to button on the payment result screen: it reads which radio on
 * WXPayEntryActivity is checked, stores a tab index and a connected flag on the application
 * object, then opens MainActivity and closes the result screen.
 */
package com.elnevio.mobile.hubin2.wxapi;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.Hubin2Application;
import com.elnevio.mobile.hubin2.MainActivity;

/**
 * 使用各页面的跳转
 *
 */
class GoToMainClickListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    GoToMainClickListener(WXPayEntryActivity wxPayEntryActivity) {
        activity = wxPayEntryActivity;
    }

    @Override
    public void onClick(View v) {
        // The application context is cast to Hubin2Application, so the values set below live on
        // the process-wide application object and not on this activity.
        Hubin2Application application = (Hubin2Application) activity.getApplicationContext();
        if (v == activity.goToButton) {
            // The shop option passes page size 0 and the elnevio option passes 3. If neither radio
            // is checked, the click does nothing.
            if (activity.shopRadio.isChecked()) {
                application.setTabIndex(0);
                application.setConnected(true);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
            // This check is a separate if and not an else branch, so both blocks run when both
            // radios report checked.
            if (activity.elnevioRadio.isChecked()) {
                application.setTabIndex(3);
                application.setConnected(true);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
