package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class AddressResponseHandler extends AsyncHttpResponseHandler {
    final JMZX_AddressAddActivity activity;

    AddressResponseHandler(JMZX_AddressAddActivity jmzx_addressadd) {
        activity = jmzx_addressadd;
    }

    public void onFailure(Throwable e, String s) {
        super.onFailure(e, s);
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            activity.showAlertDialog("温馨提示！", "请求出错");
        }
    }

    /**
     * Like UserInfoResponseHandler, the raw body is queued to areaHandler as msg.obj, and
     * nothing happens once the activity is finishing.
     */
    public void onSuccess(String s) {
        if(!activity.isFinishing())
        {
            activity.dismissLoadingDialog();
            Message msg = Message.obtain();
            msg.obj = s;
            activity.areaHandler.sendMessage(msg);
        }
    }
}
