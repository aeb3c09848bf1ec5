// Stand-in for com.unionpay.mobile.android.e.b of the UnionPay plugin SDK (not served here): the
// tables from which e.c builds its drawables, entry i of each range standing for id range + i.
// Ids 1000-1003 are the placeholder images packed in assets/data.bin.
package com.unionpay.mobile.android.e;

import android.graphics.drawable.GradientDrawable;

public final class b {

    // Selectors (ids 2000+): the normal, pressed, focused and disabled drawable ids.
    public static final int[][] a_3 = {
            {1000, 1001, 1002, 1003},
            {3000, 3001, 3000, 3002},
    };

    // Shapes (ids 3000+): stroke width, corner radii (top-left, top-right, bottom-right,
    // bottom-left), stroke colour and fill colour.
    public static final int[] b = {2, 2, 0};
    public static final float[][] c = {
            {8f, 8f, 8f, 8f},
            {8f, 8f, 8f, 8f},
            {0f, 0f, 0f, 0f},
    };
    public static final int[] d = {0xff1e88e5, 0xff0d47a1, 0};
    public static final int[] e = {0xffffffff, 0xffbbdefb, 0xffcccccc};

    // Gradients (ids 4000+): start colour, end colour, direction.
    public static final int[] f = {0xff4caf50, 0xffffffff};
    public static final int[] g = {0xff1b5e20, 0xffe0e0e0};
    public static final GradientDrawable.Orientation[] h = {
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.LEFT_RIGHT,
    };

    private b() {
    }
}
