// Stand-in for com.unionpay.mobile.android.e.a of the UnionPay plugin SDK (not served here):
// e.c only uses its class loader to read assets/data.bin.
package com.unionpay.mobile.android.e;

public final class a {

    private a() {
    }
}
