/*
 * Callback that receives an integer code together with a message.
 */
package com.elnevio.mobile.hubin2.config;

public interface CodeMessageCallback {
    public void onResult(int code, String msg);
}
