// Stand-in for com.unionpay.mobile.android.plugin.d of the UnionPay plugin SDK (not served here):
// the plugin's settings object held by d.b, of which only the mode a is read.
package com.unionpay.mobile.android.plugin;

public class d {

    /** Payment mode; d.b.a() answers "2" for modes 2 and 3. */
    public int a;
}
