/*
 * Forwards every message unchanged to the address activity's handleAreaResponse, on the thread
 * whose looper this handler was created on.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class AddressMessageHandler extends Handler {
    final JMZX_AddressAddActivity activity;

    AddressMessageHandler(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void handleMessage(Message message) {
        activity.handleAreaResponse(message);
    }
}
