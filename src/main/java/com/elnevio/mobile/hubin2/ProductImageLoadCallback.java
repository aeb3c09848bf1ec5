/*
 * Stores each downloaded product image in the activity's drawables array at its own position, so
 * ImageSwitchClickListener can show it later.
 */
package com.elnevio.mobile.hubin2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;

class ProductImageLoadCallback implements UrlImageViewCallback {

	final Product_detailActivity activity;
	/**
	 * Index into drawables; it must be below drawables.length.
	 */
	private final int position;

	ProductImageLoadCallback(final Product_detailActivity activity,
			final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url,
			boolean loadedFromCache) {
		BitmapDrawable drawable = new BitmapDrawable(loadedBitmap);
		activity.drawables[position] = drawable;
		// Only the first image goes on the switcher right away; the others appear when the user
		// steps to them.
		if (position == 0) {
			activity.imageSwitcher.setImageDrawable(activity.drawables[0]);
		}
	}
}
