package com.elnevio.mobile.hubin2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.upload.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZzSmoke5Test {
	static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

	@Test
	public void feedback() throws Exception {
		TestServer.start();
		FeedbackkActivity a = Robolectric.buildActivity(FeedbackkActivity.class).setup().get();
		PrefsUtil.putString(a, "uid", "1");
		((EditText) a.findViewById(R.id.et_feedback)).setText("很好用的应用");
		((EditText) a.findViewById(R.id.et_link)).setText("张三 13800000001");
		a.findViewById(R.id.bt_submit).performClick();
		TestServer.settle();
		StringBuilder sb = new StringBuilder();
		for (Dialog d : ShadowDialog.getShownDialogs()) { texts(d.getWindow().getDecorView(), sb); sb.append(d.isShowing()).append(" ## "); }
		System.out.println("FB " + sb);
		HubinSotfQrActivity q = Robolectric.buildActivity(HubinSotfQrActivity.class).setup().get();
		TestServer.settle();
		System.out.println("QR done");
	}
}
