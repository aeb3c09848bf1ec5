/*
 * Decides what the pay button does from the selected bankId. For "10029" and "10026" it reopens
 * the stored unionpay or alipay result in a web page if one exists; for any other id it launches
 * the stored payResult. In each branch, if nothing is stored yet, it submits a new payment.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.upload.TimestampUtil;

class PayButtonClickListener implements OnClickListener {
	
	/**容器对象*/
	final Order6_UnionpayActivity activity;

	PayButtonClickListener(Order6_UnionpayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// For "10024" without WeChat installed, only an alert shows; with WeChat installed,
		// control falls through to the last branch.
		if (activity.bankId.equals("10024") && !activity.wxApi.isWXAppInstalled()) {
			activity.showAlertDialog("温馨提示", "请您去安装微信");
		} else if (activity.bankId.equals("10029")) {
			if (!TimestampUtil.isEmpty(activity.unionpayResult)) {
				activity.openBankWeb(activity.unionpayResult, "手机银联");
			} else {
				activity.submitPayment();
			}
		} else if (activity.bankId.equals("10026")) {
			if (!TimestampUtil.isEmpty(activity.alipayResult)) {
				activity.openBankWeb(activity.alipayResult, "支付宝");
			} else {
				activity.submitPayment();
			}
		} else {
			if (activity.payResult != null) {
				activity.launchWxPay(activity.payResult);
			} else {
				activity.submitPayment();
			}
		}
	}

}
