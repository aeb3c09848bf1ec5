// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp of the WeChat SDK (not served here):
// WeChat's answer to a request; errCode 0 means success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    @Override
    public String toString() {
        return "BaseResp{errCode=" + errCode + ", errStr=" + errStr + "}";
    }
}
