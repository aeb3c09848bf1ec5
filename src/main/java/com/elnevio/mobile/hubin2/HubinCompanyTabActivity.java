/*
 * Shows three company lists as swipeable tabs under one title. onCreate reads the class name and
 * both class ids, then creates a LocalActivityManager. initPages starts each child activity in
 * that manager, forwards the ids to it by intent, and uses the child's decor view as a ViewPager
 * page. A radio group listener and a page change listener are attached so that tabs and pages can
 * be switched.
 */
package com.elnevio.mobile.hubin2;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class HubinCompanyTabActivity extends BaseActivity {
	int productClassId;
	int productClassId2;
	String productClassName;
	/**
	 * Set to this in onCreate before initPages, which builds the child intents with it.
	 */
	Context hostContext = null;

	ViewPager viewPager = null;
	private RadioGroup tabGroup;
	RadioButton tabButton1;
	RadioButton tabButton2;
	RadioButton tabButton3;

	/**
	 * Created in onCreate. startTabActivity dereferences it, so it must exist before initPages
	 * runs.
	 */
	LocalActivityManager localActivityManager = null;

	/**
	 * The child runs inside localActivityManager under the given id, and its window's decor view
	 * becomes the page. Each tab needs a distinct id.
	 */
	private View startTabActivity(String id, Intent intent) {
		return this.localActivityManager.startActivity(id, intent)
				.getDecorView();
	}

	private void initialize() {

		this.titleView = (TitleView) findViewById(R.id.title);
		this.tabGroup = (RadioGroup) findViewById(R.id.radiogroup);

		this.tabButton1 = (RadioButton) findViewById(R.id.rb_1);
		this.tabButton2 = (RadioButton) findViewById(R.id.rb_2);
		this.tabButton3 = (RadioButton) findViewById(R.id.rb_3);

		// productClassName comes from the "C_PRODUCTCLASSName" extra and is null when that extra
		// is absent.
		this.titleView.setTitle(this.productClassName);

		setupTitleView();

		this.tabGroup
				.setOnCheckedChangeListener(new HubinCompanyTabListener(this));
	}

	/**
	 * The order of adds fixes the page indices 0 to 2. HubinCompanyTabPageChangeListener maps those
	 * indices to tabButton1 to tabButton3.
	 */
	private void initPages() {
		List pageViews = new ArrayList();
		this.viewPager = (ViewPager) findViewById(R.id.viewPager);

		Intent intent1 = new Intent(this.hostContext,
				HubinCompanyListActivity.class);
		intent1.putExtra("product_classid", this.productClassId);
		intent1.putExtra("product_classid2", this.productClassId2);
		pageViews.add(startTabActivity("A", intent1));

		Intent intent2 = new Intent(this.hostContext,
				HubinCompanyClassListActivity.class);
		intent2.putExtra("product_classid", this.productClassId);
		// The class-list page receives only product_classid, unlike the other two pages.
		pageViews.add(startTabActivity("B", intent2));

		Intent intent3 = new Intent(this.hostContext,
				HubinCompanyTjListActivity.class);
		intent3.putExtra("product_classid2", this.productClassId2);
		intent3.putExtra("product_classid", this.productClassId);
		pageViews.add(startTabActivity("C", intent3));

		this.viewPager.setAdapter(new HubinCompanyTabPagerAdapter(this, pageViews));

		// This is set before the page change listener is attached, so the initial selection does
		// not reach that listener.
		this.viewPager.setCurrentItem(0);

		this.viewPager.setOnPageChangeListener(new HubinCompanyTabPageChangeListener(this));
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView comes first so that the findViewById calls in initialize and initPages
		// find their views.
		setContentView(R.layout.activity_tab_company);

		Intent intent = getIntent();
		this.productClassName = intent.getStringExtra("C_PRODUCTCLASSName");
		this.productClassId = intent.getIntExtra("product_classid", 0);
		this.productClassId2 = intent.getIntExtra("product_classid2", 0);
		this.hostContext = this;

		// The true argument is singleMode, which makes the manager keep at most one child activity
		// resumed at a time.
		this.localActivityManager = new LocalActivityManager(this, true);
		// dispatchCreate gives the saved state to the manager before initPages starts any child in
		// it.
		this.localActivityManager.dispatchCreate(savedInstanceState);

		initialize();
		initPages();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pages are destroyed with the host, so their requests are cancelled.
		this.localActivityManager.dispatchDestroy(isFinishing());
	}
}
