/*
 * Relays an upload reply body to the company list screen as msg.obj of a pooled Message. Success
 * bodies go to successHandler and error bodies to errorHandler, so parsing happens on those
 * handlers' threads. Unlike AddressCallback, it closes no loading dialog.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class CompanyListCallback implements UploadCallback {
    final CompanyListActivity activity;

    CompanyListCallback(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, ResponseInfo responseInfo) {
        Message msg = Message.obtain();
        msg.obj = content;
        activity.successHandler.sendMessage(msg);
    }

    @Override
    public void onError(String content, ResponseInfo responseInfo) {
        Message msg = Message.obtain();
        msg.obj = content;
        activity.errorHandler.sendMessage(msg);
    }
}
