/*
 * Stores each photo the URL image helper loads in the activity's drawables array, at the page
 * index given when the callback was created. It then tells PhotoPagerAdapter to rebuild, so the
 * page shows the loaded image.
 */
package com.elnevio.mobile.hubin2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;

class PhotoLoadCallback implements UrlImageViewCallback {
	final PhotoViewPagerActivity activity;
	/**
	 * Slot in activity.drawables that this load fills. It must be below drawables.length.
	 */
	private final int index;

	PhotoLoadCallback(PhotoViewPagerActivity photoActivity,
			int position) {
		this.activity = photoActivity;
		this.index = position;
	}

	@Override
	public void onLoaded(ImageView imageView, Bitmap bitmap,
			String url, boolean loadedFromCache) {
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		this.activity.drawables[this.index] = drawable;
		// Rebuilds the pages; getItemPosition returning POSITION_NONE makes the pager recreate
		// them with the new drawable.
		this.activity.adapter.notifyDataSetChanged();
	}

}
