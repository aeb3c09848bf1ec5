/*
 * Handles the QR request reply. Once the activity is finishing, both paths do nothing; otherwise
 * the loading dialog is closed and the body goes to showQr, or a fixed error alert appears.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class QrResponseHandler extends AsyncHttpResponseHandler {
    final HubinSotfQrActivity activity;

    QrResponseHandler(HubinSotfQrActivity activity) {
        this.activity = activity;
    }

    public void onFailure(Throwable e, String s) {
        super.onFailure(e, s);
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            activity.showAlertDialog("温馨提示！", "请求出错");
        }
    }

    public void onSuccess(String s) {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            activity.showQr(s);
        }
    }
}
