/*
 * Shows the static contact layout under a contact title.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

public class More_LinkActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_link);

		this.titleView = (TitleView) findViewById(R.id.title);
		this.titleView.setTitle("联系我们");
		setupTitleView();
	}
}
