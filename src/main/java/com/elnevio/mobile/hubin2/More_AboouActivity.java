/*
 * Shows the about screen with the title set and a line built from the app's version name, read
 * from the package manager.
 */
package com.elnevio.mobile.hubin2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

public class More_AboouActivity extends BaseActivity {
	private TextView versionText;

	private void initialize() {
		this.versionText = (TextView) findViewById(R.id.tv_about_info1);
		PackageInfo packageInfo = null;

		try {
			// Flag 0 asks for basic package info only, and versionName comes from the manifest.
			packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		this.versionText.setText("for Android V" + packageInfo.versionName);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		this.titleView = (TitleView) findViewById(R.id.title);
		this.titleView.setTitle("关于");
		setupTitleView();

		initialize();
	}
}
