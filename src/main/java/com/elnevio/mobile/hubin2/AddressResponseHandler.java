package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class AddressResponseHandler extends AsyncHttpResponseHandler {
    final JMZX_AddressAddActivity activity;

    AddressResponseHandler(JMZX_AddressAddActivity addressAddActivity) {
        activity = addressAddActivity;
    }

    public void onFailure(Throwable e, String content) {
        super.onFailure(e, content);
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            activity.showAlertDialog("温馨提示！", "请求出错");
        }
    }

    /**
     * Like UserInfoResponseHandler, the raw body is queued to areaHandler as msg.obj, and
     * nothing happens once the activity is finishing.
     */
    public void onSuccess(String content) {
        if(!activity.isFinishing())
        {
            activity.dismissLoadingDialog();
            Message msg = Message.obtain();
            msg.obj = content;
            activity.areaHandler.sendMessage(msg);
        }
    }
}
