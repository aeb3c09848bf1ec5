package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

/**
 * Routes the raw body to successHandler or errorHandler as msg.obj. Unlike AddressCallback, it
 * closes no loading dialog.
 */
class CompanyListCallback implements UploadCallback {
    final CompanyListActivity activity;

    CompanyListCallback(CompanyListActivity companylistactivity) {
        activity = companylistactivity;
    }

    @Override
    public void onSuccess(String s, ResponseInfo responseinfo) {
        Message msg = Message.obtain();
        msg.obj = s;
        activity.successHandler.sendMessage(msg);
    }

    @Override
    public void onError(String s, ResponseInfo responseinfo) {
        Message msg = Message.obtain();
        msg.obj = s;
        activity.errorHandler.sendMessage(msg);
    }
}
