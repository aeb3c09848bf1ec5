/*
 * Tap handler that, like the apply button, makes the photo-edit screen use the image currently
 * shown.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class PhotosEditResetClickListener implements View.OnClickListener {

	final PhotosEditActivity activity;

	public PhotosEditResetClickListener(PhotosEditActivity photosEditActivity) {
		this.activity = photosEditActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.useShownImage();
	}
}
