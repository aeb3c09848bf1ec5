// Stand-in for com.unionpay.mobile.android.views.order.q of the UnionPay plugin SDK (not served
// here): the two order-view defaults that d.b copies into its fields aF and aG.
package com.unionpay.mobile.android.views.order;

public final class q {

    public static int a;
    public static int b;

    private q() {
    }
}
