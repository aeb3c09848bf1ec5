package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HubinCompanyTjErrorHandler extends Handler {
	final HubinCompanyTjListActivity  activity;

	HubinCompanyTjErrorHandler(
			HubinCompanyTjListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A failed next page gives the more tap back: its page index, the button, no spinner.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
			activity.progressBar.setVisibility(View.GONE);
			activity.moreButton.setVisibility(View.VISIBLE);
		}
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", msg.obj.toString());
		activity.showLastUpdateTime();
	}
}
