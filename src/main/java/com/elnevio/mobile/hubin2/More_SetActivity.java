/*
 * Shows a one-entry settings list whose entry clears the cache. A non-cancelable dialog asks for
 * confirmation, and resuming marks the shared tab index as the "more" tab.
 */
package com.elnevio.mobile.hubin2;

import android.app.AlertDialog;
import android.os.Bundle;

import cn.trinea.android.common.view.DropDownListView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

public class More_SetActivity extends BaseActivity {
	/**
	 * The single slot is filled in initViews before MoreSetAdapter is attached.
	 */
	String[] titles = new String[1];

	private void initViews() {
		this.listView = (DropDownListView) findViewById(R.id.listview);
		this.titleView = (TitleView) findViewById(R.id.title);
		this.titleView.setTitle("设置");
		setupTitleView();
		this.titles[0] = "清除缓存";

		this.listView.setAdapter(new MoreSetAdapter(this));
	}

	protected void showClearCacheDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认清除搜索记录");
		builder.setTitle("提示");
		// The dialog can't be dismissed with back, so it closes only through its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("确定",
				new ClearCacheConfirmListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.create().show();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_title);
		this.initViews();
		this.listView.setDropDownStyle(false);
	}

	protected void onResume() {
		super.onResume();
		Hubin2Application app = (Hubin2Application) getApplicationContext();
		// Tab index 4 makes MainActivity.restoreSelectedTab select the "more" tab on its next
		// onNewIntent.
		app.setTabIndex(4);
	}

}
