/*
 * Turns an integer resource id into a Drawable and caches weak references to each result's
 * ConstantState, so a repeated id is served by newDrawable() while that state is still in memory.
 * Ids in the 2000, 3000 and 4000 ranges are built from arrays in b and passed to d.a; ids in the
 * 2000 range resolve four more ids through this same method. Any id left without a drawable is
 * decoded from an image stored in assets/data.bin. One instance is shared through a(Context), and
 * a() recycles cached bitmaps and drops that instance.
 */
package com.unionpay.mobile.android.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.unionpay.mobile.android.utils.d;
import com.unionpay.mobile.android.utils.g;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public final class c {
    private static c instance = null;
    private HashMap cache = new HashMap();
    private Context context = null;

    private c(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument until a() clears it.
     */
    public static c a(Context context) {
        if (null == instance) {
            instance = new c(context);
        }
        return instance;
    }

    public final Drawable a(int resID) {
        return a(resID, -1, -1);
    }

    public final Drawable a(int resID, int width, int height) {
        WeakReference wrDrawableState = null;
        Drawable drawable = null;

        // Negative ids return null and are never cached.
        if (resID < 0) {
            drawable = null;
        } else {
            // The key is the id alone, so a hit ignores width and height and returns the size that
            // was cached first; an entry whose state was collected is removed and rebuilt.
            wrDrawableState = (WeakReference) cache.get(Integer.valueOf(resID));
            if (null != wrDrawableState) {
                Drawable.ConstantState drawableState = (Drawable.ConstantState) wrDrawableState.get();
                if (null != drawableState) {
                    return drawableState.newDrawable();
                } else {
                    cache.remove(Integer.valueOf(resID));
                }
            }

            // Integer division drops the last three digits to pick the range: 2003 becomes 2000
            // and uses row 3 of b.a_3, while 1005 becomes 1000, falls to default and is read from
            // the file.
            switch (resID / 1000 * 1000) {
                // 计算的Drawable

                case 4000:
                    int indexGradient = resID % 1000;
                    drawable = d.a(b.f[indexGradient], b.g[indexGradient], b.h[indexGradient]);
                    break;

                case 3000:
                    int indexShape = resID % 1000;
                    drawable = d.a(b.e[indexShape], b.d[indexShape], b.b[indexShape],
                            b.c[indexShape][0], b.c[indexShape][1],
                            b.c[indexShape][2], b.c[indexShape][3]);
                    break;

                case 2000:
                    int indexSelector = resID % 1000;
                    // Each of the four entries is looked up as an id through this same method with
                    // the same width and height, so each is cached under its own id too.
                    drawable = d.a(a(b.a_3[indexSelector][0], width, height),
                            a(b.a_3[indexSelector][1], width, height),
                            a(b.a_3[indexSelector][2], width, height),
                            a(b.a_3[indexSelector][3], width, height));
                    break;

                default:
                    break;
            }

            if (null == drawable) {
                // 图片格式的Drawable
                InputStream is = a.class.getClassLoader().getResourceAsStream("assets/data.bin");
                DataInputStream dis = new DataInputStream(is);
                try {
                    // read offset
                    int pos = (resID - 1000) * 8;
                    int skipBytes = pos;
                    // skip() may move fewer bytes than asked, so it repeats until the whole
                    // distance is covered.
                    while (true) {
                        long skipSize = dis.skip(skipBytes);
                        if (skipSize < skipBytes) {
                            skipBytes -= skipSize;
                        } else {
                            break;
                        }
                    }
                    int endOffset = dis.readInt();
                    int startOffset = dis.readInt();

                    // skip to data start
                    skipBytes = endOffset - (pos + 8);
                    while (true) {
                        long skipSize = dis.skip(skipBytes);
                        if (skipSize < skipBytes) {
                            skipBytes -= skipSize;
                        } else {
                            break;
                        }
                    }

                    // The second int read serves here only as the mark read limit.
                    dis.mark(startOffset);
                    Bitmap bmp = BitmapFactory.decodeStream(dis);
                    Rect padding = new Rect();

                    // A bitmap with nine-patch chunk data becomes a NinePatchDrawable at its own
                    // size; only plain bitmaps are scaled.
                    if (null == bmp.getNinePatchChunk()) {
                        if (-1 != height && -1 != width) {
                            Bitmap bitmap = Bitmap.createScaledBitmap(bmp, width, height, true);
                            // createScaledBitmap can return the source when the size already
                            // matches, so the source is recycled only when a new bitmap was made.
                            if (bitmap != bmp) {
                                bmp.recycle();
                            }
                            drawable = new BitmapDrawable(context.getResources(), bitmap);

                        } else if (-1 != height && -1 == width) {
                            // With only a height given, the width keeps the aspect ratio: a
                            // 200x100 image at height 50 becomes 100x50.
                            int w = (int) (((float) bmp.getWidth()) / bmp.getHeight() * height);
                            g.a("img", "w=" + w + ",h=" + height);
                            Bitmap bitmap = Bitmap.createScaledBitmap(bmp, w, height, true);
                            if (bitmap != bmp) {
                                bmp.recycle();
                            }

                            drawable = new BitmapDrawable(context.getResources(), bitmap);

                        } else if (-1 != width && -1 == height) {
                            int h = (int) (((float) bmp.getHeight()) / bmp.getWidth() * width);
                            Bitmap bitmap = Bitmap.createScaledBitmap(bmp, width, h, true);
                            if (bitmap != bmp) {
                                bmp.recycle();
                            }

                            drawable = new BitmapDrawable(context.getResources(), bitmap);

                        } else {
                            drawable = new BitmapDrawable(context.getResources(), bmp);
                        }
                    } else {
                        drawable = new NinePatchDrawable(context.getResources(), bmp, bmp.getNinePatchChunk(), padding, null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    drawable = null;
                } finally {
                    // Closed on every outcome, a failed read or decode included.
                    try {
                        dis.close();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only a successful result is cached, so after a failed read the next call tries
            // again.
            if (null != drawable) {
                wrDrawableState = new WeakReference(drawable.getConstantState());
                cache.put(resID, wrDrawableState);
            }
        }
        return drawable;
    }

    /**
     * Recycles the bitmap behind each live cached state, then empties the cache and drops the
     * shared instance so the next a(Context) builds a new one. Drawables already handed out share
     * those bitmaps and can no longer draw them.
     */
    public final void a() {
        Iterator itr = cache.values().iterator();
        while (itr.hasNext()) {
            WeakReference reference = (WeakReference) itr.next();
            Drawable.ConstantState constantState = (Drawable.ConstantState) reference.get();
            if (null != constantState) {
                Drawable clrDrawable = constantState.newDrawable();
                if (clrDrawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) clrDrawable).getBitmap().recycle();
                }
            }
        }
        cache.clear();
        instance = null;
    }
}
