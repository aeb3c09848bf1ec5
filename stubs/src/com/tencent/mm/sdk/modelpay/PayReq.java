// Stand-in for com.tencent.mm.sdk.modelpay.PayReq of the WeChat SDK (not served here):
// the WeChat Pay request the app fills from its server's prepay answer.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
