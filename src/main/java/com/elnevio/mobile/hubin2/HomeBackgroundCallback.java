/*
 * Once a remote image loads, sets it as the background of the view given at construction rather
 * than as that view's image content.
 */
package com.elnevio.mobile.hubin2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;

class HomeBackgroundCallback implements UrlImageViewCallback {
    private final ImageView imageView;
    
    final HubinHomeActivity activity;
    
    HomeBackgroundCallback(HubinHomeActivity activity, ImageView imageView) {
    	super();
    	this.activity = activity;
        this.imageView = imageView;
    }	
    
    /**
     * The imageView argument is ignored and the stored view gets the drawable; a null bitmap
     * leaves its background unchanged.
     */
    @Override
    public void onLoaded(ImageView imageView, Bitmap loadedBitmap,
            String url, boolean loadedFromCache) {
        if (loadedBitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(
                    loadedBitmap);
            // ! implements the background by yourself
            this.imageView.setBackgroundDrawable(drawable);

        }
    }
}
