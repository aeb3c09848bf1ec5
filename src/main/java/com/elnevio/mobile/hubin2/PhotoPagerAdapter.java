package com.elnevio.mobile.hubin2;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends PagerAdapter {
	final PhotoViewPagerActivity activity;

	PhotoPagerAdapter(PhotoViewPagerActivity paramPhotoViewPagerActivity) {
		this.activity = paramPhotoViewPagerActivity;
	}

	public View createPhotoView(ViewGroup paramViewGroup, int paramInt) {
		PhotoView localPhotoView = new PhotoView(paramViewGroup.getContext());
		if (this.activity.drawables[paramInt] != null) {
			localPhotoView.setImageDrawable(this.activity.drawables[paramInt]);
		} else {
			localPhotoView.setImageResource(R.drawable.to_load);
		}
		paramViewGroup.addView(localPhotoView, -1, -1);
		return localPhotoView;
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		paramViewGroup.removeView((View) paramObject);
	}

	@Override
	public int getCount() {
		return this.activity.drawables.length;
	}

	// Pages are rebuilt on notifyDataSetChanged, so an image that loads later replaces to_load.
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		return createPhotoView(paramViewGroup, paramInt);
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

}
