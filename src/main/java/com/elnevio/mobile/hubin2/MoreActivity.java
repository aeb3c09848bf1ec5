/*
 * Shows a titled list of eight menu entries, built from the parallel titles and icons arrays,
 * which MoreMenuAdapter receives through this activity. It also opens a 0–100 download progress
 * dialog for requestCodeDownloading and asks to confirm exit on back.
 */
package com.elnevio.mobile.hubin2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.trinea.android.common.view.DropDownListView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

public class MoreActivity extends BaseActivity {
	/**
	 * Parallel arrays: entry i pairs titles[i] with icons[i]. Both hold eight slots, filled in
	 * initialize before the adapter is set.
	 */
	String[] titles = new String[8];
	int[] icons = new int[8];

	private void initialize() {
		this.listView = (DropDownListView) findViewById(R.id.listview);

		this.titleView = (TitleView) findViewById(R.id.title);
		this.titleView.setTitle("更多");

		this.titles[0] = "登录/注册";
		this.titles[1] = "设置";
		this.titles[2] = "帮助";
		this.titles[3] = "更新";
		this.titles[4] = "意见反馈";
		this.titles[5] = "联系我们-0000-0000000";
		this.titles[6] = "关于";
		this.titles[7] = "退出";

		this.icons[0] = R.drawable.jmzx2_1;
		this.icons[1] = R.drawable.hb_more1;
		this.icons[2] = R.drawable.hb_more2;
		this.icons[3] = R.drawable.hb_more3;
		this.icons[4] = R.drawable.hb_more4;
		this.icons[5] = R.drawable.hb_more5;
		this.icons[6] = R.drawable.hb_more6;
		this.icons[7] = R.drawable.hb_more7;

		this.listView.setAdapter(new MoreMenuAdapter(this));
	}

	public void showProgressDialog(int id) {
		super.showProgressDialog(id);

		// requestCodeDownloading opens a horizontal progress dialog on a 0–100 scale, starting at 0.
		if (requestCodeDownloading == id) {
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog
					.setMessage(getText(R.string.dialog_downloading_msg));
			this.progressDialog.setIndeterminate(false);
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			this.progressDialog.setMax(100);
			this.progressDialog.setProgress(0);
			this.progressDialog.show();
			// The download starts once the dialog is visible. The cancel listener is attached only
			// after that.
			this.updater.startDownload();
			this.progressDialog.setOnCancelListener(new MoreCancelListener(
					this));
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_title);

		initialize();
		// Has to follow initialize, because listView is looked up there.
		this.listView.setDropDownStyle(false);
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Back opens the exit prompt. No key reaches the superclass, and every key returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			showExitConfirm();
		return false;
	}
}
