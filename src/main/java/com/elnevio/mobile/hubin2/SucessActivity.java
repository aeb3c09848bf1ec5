/*
 * Shows the outcome of an operation. The title and message come from intent extras stored under
 * titleKey and infoKey and are read before the views are set up, with default texts used when they
 * are missing.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

/**
 * 流程提示性页面
 */
public class SucessActivity extends BaseActivity {

	TextView infoView;
	String info = "";
	String title = "";
	/**
	 * These public key names are what callers must use when putting the extras into the Intent.
	 */
	public static String titleKey = "Ctitle";
	public static String infoKey = "Cinfo";

	/**
	 * 初始化所有控件
	 */
	private void initialize() {
		titleView = (TitleView) findViewById(R.id.title);
		infoView = (TextView) findViewById(R.id.tv_info2);
		setupTitleView();
	}

	/**
	 * 显示操作结果
	 */
	private void populateViews() {
		// A missing info extra gets the default, but an empty one is shown as it is; the title
		// gets its default when missing or empty.
		if (info == null)
			info = "操作成功";
		if (title == null || title.equals(""))
			title = "操作结果";
		infoView.setText(info);
		titleView.setTitle(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sucess);
		Intent intent = this.getIntent();
		info = intent.getStringExtra(infoKey);
		title = intent.getStringExtra(titleKey);

		// 初始化所有控件
		initialize();
		// 显示操作结果
		populateViews();
	}

}
