// Stand-in for com.unionpay.mobile.android.utils.d of the UnionPay plugin SDK (not served here):
// the drawable builders e.c calls, taking the table entries of e.b.
package com.unionpay.mobile.android.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class d {

    private d() {
    }

    /** A gradient from one colour to another in the given direction. */
    public static Drawable a(int startColor, int endColor, GradientDrawable.Orientation orientation) {
        return new GradientDrawable(orientation, new int[] {startColor, endColor});
    }

    /**
     * A rectangle filled with one colour, with a stroke of another colour and width (0 = none), and
     * the corner radii top-left, top-right, bottom-right, bottom-left.
     */
    public static Drawable a(int fillColor, int strokeColor, int strokeWidth, float topLeft, float topRight,
            float bottomRight, float bottomLeft) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(fillColor);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        shape.setCornerRadii(new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight,
                bottomLeft, bottomLeft});
        return shape;
    }

    /** A selector of the normal, pressed, focused and disabled drawables. */
    public static Drawable a(Drawable normal, Drawable pressed, Drawable focused, Drawable disabled) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        selector.addState(new int[] {android.R.attr.state_focused, android.R.attr.state_enabled}, focused);
        selector.addState(new int[] {-android.R.attr.state_enabled}, disabled);
        selector.addState(new int[] {}, normal);
        return selector;
    }
}
