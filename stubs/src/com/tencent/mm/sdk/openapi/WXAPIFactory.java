// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory of the WeChat SDK (not served here).
// WeChat is a payment service that is not on this machine, so this is a plain stand-in that lets
// the app's code run: WeChat counts as not installed, nothing is sent, and every result handed to
// the app says "not paid".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            // WeChat is not installed: there is nothing to register with.
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // WeChat is not installed: the request goes nowhere.
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = BaseResp.ERR_COMM;
            handler.onResp(resp);
            return true;
        }
    }
}
