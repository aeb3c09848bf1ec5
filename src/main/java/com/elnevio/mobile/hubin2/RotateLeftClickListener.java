/*
 * Tap handler that calls the photo-edit screen's rotate with -90, the opposite sign of
 * RotateRightClickListener.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class RotateLeftClickListener implements View.OnClickListener {

	final PhotosEditActivity activity;

	public RotateLeftClickListener(PhotosEditActivity photosEditActivity) {
		this.activity = photosEditActivity;
	}
	@Override
	public void onClick(View v) {
		this.activity.rotate(-90);
	}
}
