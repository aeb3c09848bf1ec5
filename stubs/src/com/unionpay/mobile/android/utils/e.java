// Stand-in for com.unionpay.mobile.android.utils.e of the UnionPay plugin SDK (not served here):
// the string check that a.a calls.
package com.unionpay.mobile.android.utils;

public final class e {

    private e() {
    }

    /** True when the text is null or blank. */
    public static boolean b(String text) {
        return text == null || text.trim().length() == 0;
    }
}
