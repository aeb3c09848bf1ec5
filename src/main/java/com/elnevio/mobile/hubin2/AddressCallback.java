package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class AddressCallback implements UploadCallback {
    final JMZX_AddressAddActivity activity;

    AddressCallback(JMZX_AddressAddActivity addressAddActivity) {
        activity = addressAddActivity;
    }

    /**
     * Success bodies go to addResultHandler and error bodies to addErrorHandler. The loading dialog is
     * closed first in both cases.
     */
    @Override
    public void onSuccess(String s, ResponseInfo responseinfo) {
        activity.dismissLoadingDialog();
        Message msg = Message.obtain();
        msg.obj = s;
        activity.addResultHandler.sendMessage(msg);
    }

    @Override
    public void onError(String s, ResponseInfo responseinfo) {
        activity.dismissLoadingDialog();
        Message msg = Message.obtain();
        msg.obj = s;
        activity.addErrorHandler.sendMessage(msg);
    }
}
