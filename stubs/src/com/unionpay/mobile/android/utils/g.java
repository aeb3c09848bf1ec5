// Stand-in for com.unionpay.mobile.android.utils.g of the UnionPay plugin SDK (not served here):
// its debug log.
package com.unionpay.mobile.android.utils;

import android.util.Log;

public final class g {

    private g() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
