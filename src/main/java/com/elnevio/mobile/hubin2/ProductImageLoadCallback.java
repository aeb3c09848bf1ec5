package com.elnevio.mobile.hubin2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;

/**
 * Stores one loaded product image in activity.drawables at its position.
 */
class ProductImageLoadCallback implements UrlImageViewCallback {

	final Product_detailActivity activity;
	private final int position;

	ProductImageLoadCallback(final Product_detailActivity activity,
			final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onLoaded(ImageView imageView, Bitmap b, String url,
			boolean loadedFromCache) {
		BitmapDrawable d = new BitmapDrawable(b);
		// position must lie inside drawables.
		activity.drawables[position] = d;
		// Only the first image is displayed immediately; the rest wait for
		// ImageSwitchClickListener.
		if (position == 0) {
			activity.imageSwitcher.setImageDrawable(activity.drawables[0]);
		}
	}
}
