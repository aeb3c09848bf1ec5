/*
 * Feeds HubinHomeActivity's adViews to a ViewPager. instantiateItem adds the page's view to the
 * container and returns that same view as the page key. destroyItem removes it again.
 */
package com.elnevio.mobile.hubin2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages are the activity's adViews, and the count follows the list size. Call notifyDataSetChanged
 * after changing the list.
 */
public class HomeAdPagerAdapter extends PagerAdapter {
	
	final HubinHomeActivity activity;
	
	public HomeAdPagerAdapter(final HubinHomeActivity activity) {
		this.activity = activity;
	}
	/**
	 * Uses the PagerAdapter overloads that take the container as a View and cast it to ViewPager.
	 */
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public int getCount() {
		return activity.adViews.size();
	}

	/**
	 * A view can have only one parent, so each ad view must be detached before it is added here.
	 */
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.adViews.get(position));
		return activity.adViews.get(position);
	}

	public boolean isViewFromObject(View container, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself.
		return container == object;
	}
}
