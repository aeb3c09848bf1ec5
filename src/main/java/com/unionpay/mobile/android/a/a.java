/*
 * Builds a SpannableString colored over its whole length: first a default gray span, then a second
 * span whose color comes from a semicolon-separated list of hex codes. The name-matching helper
 * decides where reading of that list stops.
 */
package com.unionpay.mobile.android.a;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.unionpay.mobile.android.utils.e;

import java.util.HashMap;

public final class a {

    public static final HashMap a = new HashMap();

    public static SpannableString a(String txt, String tag) {
        int textColor = 0xff666666;
        // 先设置默认字体颜色
        SpannableString spannableString = new SpannableString(txt);
        spannableString.setSpan(new ForegroundColorSpan(textColor), 0, txt.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (tag != null) {
            String[] colorArray = tag.split(";");

            // Later hex entries overwrite earlier ones, and the first named color ends the loop
            // without being used: "ff0000;0000ff" gives 0xff0000ff, while "red;0000ff" keeps
            // 0xff666666. Entries that fail to parse are skipped.
            for (String color : colorArray) {
                if (a(color))
                    break;
                try {
                    textColor = Color.parseColor("#" + color);
                } catch (Exception e) {
                }
            }

            spannableString.setSpan(new ForegroundColorSpan(textColor), 0, txt.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Returns true only when name equals one of the eleven listed names, ignoring case; when
     * e.b(name) is true it returns false without checking.
     */
    public static final boolean a(String name) {
        boolean flag = false;

        if (!e.b(name)) {

            String colorArray[] = {"black", "darkgray", "gray", "lightgray", "white", "red", "green", "blue",
                    "yellow", "cyan", "magenta"};

            for (String color : colorArray) {
                if (color.equalsIgnoreCase(name)) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }
}
