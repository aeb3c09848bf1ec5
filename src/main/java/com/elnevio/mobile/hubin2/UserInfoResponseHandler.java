/*
 * Receives the user-info HTTP reply for JMZXActivity. Both outcomes first close the loading
 * dialog. A failure then shows an error alert, and a success is posted to userInfoHandler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class UserInfoResponseHandler extends AsyncHttpResponseHandler {
    final JMZXActivity activity;

    UserInfoResponseHandler(JMZXActivity jmzxActivity) {
        activity = jmzxActivity;
    }

    public void onFailure(Throwable e, String content) {
        // The superclass handling always runs. Only the dialog and alert steps are skipped while
        // the activity is finishing.
        super.onFailure(e, content);
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            activity.showAlertDialog("温馨提示！", "请求出错");
        }
    }

    /**
     * The body goes to activity.userInfoHandler as msg.obj and is not parsed here. Nothing is posted once
     * the activity is finishing.
     */
    public void onSuccess(String content) {
        if(!activity.isFinishing())
        {
            activity.dismissLoadingDialog();
            Message msg = Message.obtain();
            msg.obj = content;
            activity.userInfoHandler.sendMessage(msg);
        }
    }
}
