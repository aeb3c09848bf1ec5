/*
 * Steps the product image switcher one image back or forward, wrapping around the activity's
 * drawables array.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class ImageSwitchClickListener implements View.OnClickListener {

	final Product_detailActivity activity;
	/**
	 * true steps back, false steps forward.
	 */
	boolean previous;

	public ImageSwitchClickListener(final Product_detailActivity activity,
			boolean previous) {
		this.activity = activity;
		this.previous = previous;
	}

	@Override
	public void onClick(View v) {
		if (previous) {
			activity.imageIndex--;
		} else {
			activity.imageIndex++;
		}

		// Wraps at both ends: with 3 drawables, index 3 becomes 0 and index -1 becomes 2.
		if (activity.imageIndex >= activity.drawables.length) {
			activity.imageIndex = 0;
		}
		if (activity.imageIndex < 0) {
			activity.imageIndex = activity.drawables.length - 1;
		}

		// A slot stays null until ProductImageLoadCallback fills it, so a placeholder is shown
		// until then.
		if (activity.drawables[activity.imageIndex] == null) {
			activity.imageSwitcher.setImageResource(R.drawable.to_load);
		} else {
			activity.imageSwitcher
					.setImageDrawable(activity.drawables[activity.imageIndex]);
		}
			
	}
}
