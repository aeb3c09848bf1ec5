/*
 * Tap handler that calls the photo-edit screen's rotate with 90, the opposite sign of
 * RotateLeftClickListener.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class RotateRightClickListener implements View.OnClickListener {

	final PhotosEditActivity activity;

	public RotateRightClickListener(PhotosEditActivity photosEditActivity) {
		this.activity = photosEditActivity;
	}
	@Override
	public void onClick(View v) {
		this.activity.rotate(90);
	}
}
