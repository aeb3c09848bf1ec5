/*
 * Switches the photo-edit screen to its first tab. It makes that tab the only one selected, then
 * shows firstBitmap and its file size when that bitmap exists.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class SelectFirstTabClickListener implements View.OnClickListener {

	final PhotosEditActivity activity;

	public SelectFirstTabClickListener(PhotosEditActivity photosEditActivity) {
		this.activity = photosEditActivity;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing.
		if (!this.activity.firstTab.isSelected()) {
			this.activity.firstTab.setSelected(true);
			this.activity.secondTab.setSelected(false);
			// If firstBitmap is still null, the tabs switch but the image and size label keep
			// showing the other image.
			if (this.activity.firstBitmap != null) {
				this.activity.imageView
						.setImageBitmap(this.activity.firstBitmap);
				this.activity.sizeText.setText("文件大小 : "
						+ PhotosEditActivity.formatFileSize(this.activity,
								this.activity.firstPath));
			}
		}
	}
}
