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
    public void onSuccess(String content, ResponseInfo info) {
        activity.dismissLoadingDialog();
        Message msg = Message.obtain();
        msg.obj = content;
        activity.addResultHandler.sendMessage(msg);
    }

    @Override
    public void onError(String content, ResponseInfo info) {
        activity.dismissLoadingDialog();
        Message msg = Message.obtain();
        msg.obj = content;
        activity.addErrorHandler.sendMessage(msg);
    }
}
