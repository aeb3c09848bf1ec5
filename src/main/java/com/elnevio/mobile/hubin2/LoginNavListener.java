/*
 * Action handler that opens LoginActivity for a result with request code 0, so the home activity
 * gets the login outcome back.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class LoginNavListener implements ActionListener {
    final JMZXActivity activity;

    LoginNavListener(JMZXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
