// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq of the WeChat SDK (not served here):
// a request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
