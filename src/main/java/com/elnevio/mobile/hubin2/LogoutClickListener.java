/*
 * Logs the user out locally, then opens the login screen. It blanks the stored uid and username,
 * resets the application's login and data flags and cart count, clears the cart, and resets the
 * header text, button and logo before starting LoginActivity for a result with code 0.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.widget.ActionListener;

class LogoutClickListener implements ActionListener {
    final JMZXActivity activity;

    LogoutClickListener(JMZXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);

        PrefsUtil.putString(activity, "uid", "");
        PrefsUtil.putString(activity, "username", "");

        activity.application.setLoginChanged(false);
        activity.application.setDataChanged(false);
        activity.application.cartCount = 0;

        new CartHelper(activity).clearCart();
        activity.infoText.setText("您还没有登录，请去登录或者注册");
        activity.titleView.setRightButtonText("登录");
        activity.logoView.setImageResource(R.drawable.nopicture);

        activity.startActivityForResult(intent, 0);
    }
}
