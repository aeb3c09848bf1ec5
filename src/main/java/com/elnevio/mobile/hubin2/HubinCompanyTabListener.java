/*
 * Maps the three radio buttons of a tab bar to pages 0, 1 and 2 of the activity's ViewPager, so
 * checking a button switches the visible page; any other checked id is ignored.
 */
package com.elnevio.mobile.hubin2;

import android.widget.RadioGroup;

/**
 * 标题选中处理类
 *
 */
class HubinCompanyTabListener implements RadioGroup.OnCheckedChangeListener {

	final HubinCompanyTabActivity activity;

	HubinCompanyTabListener(HubinCompanyTabActivity hubinCompanyTabActivity) {
		activity = hubinCompanyTabActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_1:
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.rb_2:
			activity.viewPager.setCurrentItem(1);
			break;
		case R.id.rb_3:
			activity.viewPager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}

}
