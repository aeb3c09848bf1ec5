/*
 * ViewPager whose touch interception swallows an IllegalArgumentException from the superclass and
 * answers false instead.
 */
package com.elnevio.mobile.hubin2.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable PhotoView pages: a pinch on a page can make the
 * pager's touch handling throw, which is ignored here.
 */
public class PhotoViewPager extends ViewPager {

	public PhotoViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false leaves the touch with the child page rather than the pager.
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
