/*
 * Receives the version-check reply: it closes the loading dialog and passes the body to the
 * activity's UpdateHandler, or on failure warns the user, but only for manual checks.
 */
package com.elnevio.mobile.hubin2.base;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class RequestResponseHandler extends AsyncHttpResponseHandler {
    final BaseActivity activity;
    RequestResponseHandler(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // Skips all UI work when the screen is already closing.
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();// 取消掉菊花
            if (activity.manualCheck) {
                activity.showAlertDialog("温馨提示！", "请求出错");
            }
        }
    }

    @Override
    public void onSuccess(String content) {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();// 取消掉菊花
            Message msg = Message.obtain();
            msg.obj = content;
            // The body is not parsed here; it is sent as a Message to updateHandler, whose
            // handleMessage runs on the thread the activity was built on.
            activity.updateHandler.sendMessage(msg);
        }
    }
}
