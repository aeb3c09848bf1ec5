package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class UserInfoResponseHandler extends AsyncHttpResponseHandler {
    final JMZXActivity activity;

    UserInfoResponseHandler(JMZXActivity jmzx) {
        activity = jmzx;
    }

    public void onFailure(Throwable e, String s) {
        super.onFailure(e, s);
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            activity.showAlertDialog("温馨提示！", "请求出错");
        }
    }

    /**
     * The body goes to activity.userInfoHandler as msg.obj and is not parsed here. Nothing is posted once
     * the activity is finishing.
     */
    public void onSuccess(String s) {
        if(!activity.isFinishing())
        {
            activity.dismissLoadingDialog();
            Message msg = Message.obtain();
            msg.obj = s;
            activity.userInfoHandler.sendMessage(msg);
        }
    }
}
