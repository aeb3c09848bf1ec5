package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//服务端错误响应处理（公司列表）
class CompanyListErrorHandler extends Handler {

	final HubinCompanyListActivity activity;

	CompanyListErrorHandler(HubinCompanyListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// A failed next page gives the more tap back: its page index, the button, no spinner.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
			activity.progressBar.setVisibility(View.GONE);
			activity.moreButton.setVisibility(View.VISIBLE);
		}
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", message.obj.toString());
		activity.showLastUpdateTime();
	}
}
