/*
 * Shows the static help layout under a help title.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

public class More_HelpActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		this.titleView = (TitleView) findViewById(R.id.title);
		this.titleView.setTitle("帮助");
		setupTitleView();
	}
}
