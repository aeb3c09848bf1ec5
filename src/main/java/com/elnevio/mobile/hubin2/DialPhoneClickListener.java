/*
 * When the detail screen's phone view is clicked, opens the dialer filled in with a fixed number.
 * Clicks from any other view that shares this listener are ignored.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class DialPhoneClickListener implements OnClickListener
{
	DialPhoneClickListener(JMZX_OrderDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if(v == this.activity.phoneView)
		{
			// ACTION_DIAL only fills in the dialer and needs no call permission. The user still
			// places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:555-0100"));
			this.activity.startActivity(intent);
		}
	}

	private final JMZX_OrderDetailActivity activity;
}
