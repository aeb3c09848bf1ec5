/*
 * Serves the company tab pages from a fixed list of views handed in by HubinCompanyTabActivity.
 * instantiateItem adds the view at a position to the ViewPager and returns that same view, and
 * destroyItem removes it again, so every page is kept in memory and reattached when needed.
 */
package com.elnevio.mobile.hubin2;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The page views are built up front and reused. Each page's key object is the view itself, so
 * isViewFromObject is an identity check.
 */
public class HubinCompanyTabPagerAdapter extends PagerAdapter {
	final HubinCompanyTabActivity activity;
	List pageViews;

	public HubinCompanyTabPagerAdapter(HubinCompanyTabActivity activity, List pageViews) {
		this.activity = activity;
		this.pageViews = new ArrayList();

		// The caller's list is held as given, so getCount reports the size of that list at the
		// time it is asked.
		this.pageViews = pageViews;
	}

	/**
	 * The view is looked up by position rather than through object. It is the same view,
	 * because instantiateItem returns the list entry.
	 */
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		((ViewPager) container).removeView((View) this.pageViews
				.get(position));
	}

	public int getCount() {
		return this.pageViews.size();
	}

	/**
	 * Uses the older View-based signature; the view is added and the same object returned as the
	 * page key.
	 */
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pageViews.get(position));
		return this.pageViews.get(position);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void restoreState(Parcelable state,
			ClassLoader loader) {
	}

	/**
	 * No pager state is saved, and restoreState ignores whatever it is given.
	 */
	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View container) {
	}
}
