/*
 * Callback that receives a single message string.
 */
package com.elnevio.mobile.hubin2.config;

public interface MessageCallback {
    public void onMessage(String msg);
}
