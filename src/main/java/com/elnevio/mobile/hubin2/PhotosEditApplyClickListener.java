/*
 * Tap handler that makes the photo-edit screen use the image currently shown.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class PhotosEditApplyClickListener implements View.OnClickListener {

	final PhotosEditActivity activity;

	public PhotosEditApplyClickListener(PhotosEditActivity photosEditActivity) {
		this.activity = photosEditActivity;
	}

	@Override
	public void onClick(View v) {
		// Same action as PhotosEditResetClickListener.
		this.activity.useShownImage();
	}
}
