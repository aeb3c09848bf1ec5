/*
 * Switches the photo-edit screen to its second tab. It makes that tab the only one selected, then
 * shows secondBitmap and its file size when that bitmap exists.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class SelectSecondTabClickListener implements View.OnClickListener {

	final PhotosEditActivity activity;

	public SelectSecondTabClickListener(PhotosEditActivity photosEditActivity) {
		this.activity = photosEditActivity;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing.
		if (!activity.secondTab.isSelected()) {
			activity.firstTab.setSelected(false);
			activity.secondTab.setSelected(true);
			// If secondBitmap is still null, the tabs switch but the image and size label keep
			// their previous content.
			if (activity.secondBitmap != null) {
				this.activity.imageView
						.setImageBitmap(this.activity.secondBitmap);
				this.activity.sizeText.setText("文件大小 : "
						+ PhotosEditActivity.formatFileSize(this.activity,
								this.activity.secondPath));
			}
		}
	}
}
