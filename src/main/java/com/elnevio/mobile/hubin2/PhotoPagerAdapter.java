/*
 * Pager adapter that shows one zoomable PhotoView per slot of the activity's drawables array. The
 * number of pages equals the array length. Slots still null show the to_load placeholder until
 * PhotoLoadCallback fills them and requests a rebuild.
 */
package com.elnevio.mobile.hubin2;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends PagerAdapter {
	final PhotoViewPagerActivity activity;

	PhotoPagerAdapter(PhotoViewPagerActivity photoActivity) {
		this.activity = photoActivity;
	}

	/**
	 * Creates the page view, adds it to the container and returns it. The returned view is also
	 * the page key that isViewFromObject and destroyItem expect.
	 */
	public View createPhotoView(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		if (this.activity.drawables[position] != null) {
			photoView.setImageDrawable(this.activity.drawables[position]);
		} else {
			// A null slot means the image hasn't loaded yet.
			photoView.setImageResource(R.drawable.to_load);
		}
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// The key object is the view itself, so it can be removed directly.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Fixed by the array's size; filling a slot doesn't change the count.
		return this.activity.drawables.length;
	}

	// Pages are rebuilt on notifyDataSetChanged, so an image that loads later replaces to_load.
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPhotoView(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view as its key.
		return view == object;
	}

}
