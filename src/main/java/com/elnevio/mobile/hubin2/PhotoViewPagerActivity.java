/*
 * Shows a product's images full-screen in a swipeable pager without a title bar. The product
 * arrives as a parcelable extra, and each image URL is loaded through UrlImageViewHelper with a
 * PhotoLoadCallback carrying that image's index. The drawables array and the adapter are
 * package-visible fields of this activity, so the callbacks and adapter built with it can share
 * them.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.widget.PhotoViewPager;

public class PhotoViewPagerActivity extends BaseActivity {

    private ViewPager viewPager;
    private Product        product;
    /**
     * Has five slots, indices 0 to 4, one per image position.
     */
    Drawable[]      drawables = new Drawable[5];
    PhotoPagerAdapter adapter   = new PhotoPagerAdapter(this);

    private void loadImage(String url, int index) {

        UrlImageViewHelper.loadUrlDrawable(this, url,
                new PhotoLoadCallback(this, index));
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Must be called before setContentView below, or the window feature can't be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        product = (Product) intent.getParcelableExtra("product");
        // Loads start before the pager exists; each carries its index i so its result can be tied
        // to its page.
        for (int i = 0; i < product.getImages().size(); i++) {
            loadImage(product.getImages().get(i), i);

        }

        viewPager = new PhotoViewPager(this);
        setContentView(viewPager);

        viewPager.setBackgroundResource(R.color.black);
        viewPager.setAdapter(adapter);

    }

}
