package com.elnevio.mobile.hubin2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;

class PhotoLoadCallback implements UrlImageViewCallback {
	final PhotoViewPagerActivity activity;
	private final int index;

	PhotoLoadCallback(PhotoViewPagerActivity paramPhotoViewPagerActivity,
			int paramInt) {
		this.activity = paramPhotoViewPagerActivity;
		this.index = paramInt;
	}

	@Override
	public void onLoaded(ImageView paramImageView, Bitmap paramBitmap,
			String paramString, boolean paramBoolean) {
		BitmapDrawable localBitmapDrawable = new BitmapDrawable(paramBitmap);
		this.activity.drawables[this.index] = localBitmapDrawable;
		this.activity.adapter.notifyDataSetChanged();
	}

}
