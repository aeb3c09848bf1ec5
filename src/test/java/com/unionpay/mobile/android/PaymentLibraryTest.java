/*
 * Robolectric tests that call the payment library's classes directly, as a host app would, and
 * assert what comes back: text colour spans, drawables by id, and a session value by mode. Each
 * test builds its own objects and needs no server or looper pumping.
 */
package com.unionpay.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.unionpay.mobile.android.d.b;
import com.unionpay.mobile.android.e.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment library's public calls, as a host app would make them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLibraryTest {

    /**
     * Returns the colour of the last ForegroundColorSpan over the whole text. A text with none
     * makes spans.length - 1 equal -1, so the lookup throws and the test fails.
     */
    private static int colour(SpannableString text) {
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void colourSpanTakesTheLastValidColourBeforeANamedOne() {
        // Hex colours are given without alpha and expected with 0xff in front. null gives
        // 0xff666666. In "ff0000;zz;00ff00" the bad "zz" is skipped and 00ff00 wins. In
        // "ff0000;Red;00ff00" the named "Red" leaves ff0000 as the answer.
        assertEquals(0xff666666, colour(com.unionpay.mobile.android.a.a.a("订单金额", null)));
        assertEquals(0xff00ff00, colour(com.unionpay.mobile.android.a.a.a("订单金额", "ff0000;zz;00ff00")));
        assertEquals(0xffff0000, colour(com.unionpay.mobile.android.a.a.a("订单金额", "ff0000;Red;00ff00")));
        assertTrue(com.unionpay.mobile.android.a.a.a("MAGENTA"));
        assertFalse(com.unionpay.mobile.android.a.a.a(""));
    }

    @Test
    public void drawableCacheBuildsEachIdRangeAndIsClearedWithA() {
        Context context = RuntimeEnvironment.getApplication();
        c cache = c.a(context);
        assertSame(cache, c.a(context));

        assertTrue(cache.a(4000) instanceof GradientDrawable);
        assertTrue(cache.a(3001) instanceof GradientDrawable);
        assertNull(cache.a(-1));

        // Image 1000 in assets/data.bin is 40x20: one given side keeps the aspect ratio.
        Drawable byHeight = cache.a(1000, -1, 10);
        // -1 leaves a side open: height 10 gives width 40 * 10 / 20 = 20, and width 30 gives
        // height 20 * 30 / 40 = 15.
        assertEquals(20, ((BitmapDrawable) byHeight).getBitmap().getWidth());
        Drawable byWidth = cache.a(1001, 30, -1);
        assertEquals(15, ((BitmapDrawable) byWidth).getBitmap().getHeight());
        Drawable again = cache.a(1001, 30, -1);
        // The same request again is expected to give a new Drawable wrapping the same Bitmap
        // object.
        assertNotSame(byWidth, again);
        assertSame(((BitmapDrawable) byWidth).getBitmap(), ((BitmapDrawable) again).getBitmap());
        assertTrue(cache.a(2000, 40, 20) instanceof StateListDrawable);

        cache.a();
        // After a(), c.a(context) must hand out a different object, and a() is then called on that
        // one as well.
        assertNotSame(cache, c.a(context));
        c.a(context).a();
    }

    @Test
    public void sessionDataAnswersTwoOnlyForModesTwoAndThree() {
        b session = new b();
        // D must already be set after construction, since the lines below write D.a without
        // creating it.
        assertEquals("1", session.a());
        session.D.a = 2;
        assertEquals("2", session.a());
        session.D.a = 3;
        assertEquals("2", session.a());
        session.D.a = 4;
        assertEquals("1", session.a());
    }
}
