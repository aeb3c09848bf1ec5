// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp of the WeChat SDK (not served here):
// WeChat's answer to a request; errCode 0 means success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public static final int ERR_COMM = -1;

    public int errCode;
    public String errStr;
    public String openId;
}
