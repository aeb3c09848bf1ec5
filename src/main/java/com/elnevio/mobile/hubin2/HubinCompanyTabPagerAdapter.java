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

	public HubinCompanyTabPagerAdapter(HubinCompanyTabActivity activity, List paramList) {
		this.activity = activity;
		this.pageViews = new ArrayList();

		this.pageViews = paramList;
	}

	/**
	 * The view is looked up by position rather than through paramObject. It is the same view,
	 * because instantiateItem returns the list entry.
	 */
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		((ViewPager) paramViewGroup).removeView((View) this.pageViews
				.get(paramInt));
	}

	public int getCount() {
		return this.pageViews.size();
	}

	public Object instantiateItem(View paramView, int paramInt) {
		((ViewPager) paramView).addView((View) this.pageViews.get(paramInt));
		return this.pageViews.get(paramInt);
	}

	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	public void restoreState(Parcelable paramParcelable,
			ClassLoader paramClassLoader) {
	}

	/**
	 * No pager state is saved, and restoreState ignores whatever it is given.
	 */
	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View paramView) {
	}
}
