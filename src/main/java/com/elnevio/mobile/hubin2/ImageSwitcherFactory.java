/*
 * Supplies the views that an ImageSwitcher on the product detail screen swaps between: each is an
 * ImageView that fills its FrameLayout parent and scales its image to fit inside, keeping the
 * aspect ratio.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class ImageSwitcherFactory implements ViewSwitcher.ViewFactory {

	final Product_detailActivity activity;

	ImageSwitcherFactory(final Product_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		ImageView iView = new ImageView(activity);
		iView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return iView;
	}
}
