/*
 * Handles the payment request response. A failure closes the loading dialog and shows an error
 * alert; a success, unless the activity is finishing, closes the dialog and hands the body to
 * parseXml.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class UnionpayResponseHandler extends AsyncHttpResponseHandler {
	
	/**容器对象*/
	final Order6_UnionpayActivity activity;

	UnionpayResponseHandler(Order6_UnionpayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable e, String content) {
		super.onFailure(e, content);
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			// 3.1 关闭等待框
			activity.dismissLoadingDialog();
			// 3.2 解析数据
			activity.parseXml(content);

		}
	}

}
