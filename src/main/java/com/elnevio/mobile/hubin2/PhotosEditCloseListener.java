/*
 * Closes the photo-edit screen and plays the roll_down exit animation.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class PhotosEditCloseListener implements View.OnClickListener {

	final PhotosEditActivity activity;

	public PhotosEditCloseListener(PhotosEditActivity photosEditActivity) {
		this.activity = photosEditActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		// Called straight after finish so the transition applies to this exit. The 0 means no
		// enter animation for the screen beneath.
		this.activity.overridePendingTransition(0, R.anim.roll_down);
	}

}
