/*
 * Closes the address form's loading dialog and shows the message body as an alert; msg.obj must be
 * non-null, since toString is called on it.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class AddressAddErrorHandler extends Handler {
    final JMZX_AddressAddActivity activity;

    AddressAddErrorHandler(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void handleMessage(Message msg) {
        activity.dismissLoadingDialog();
        activity.showAlertDialog("温馨提示！", msg.obj.toString());
    }
}
