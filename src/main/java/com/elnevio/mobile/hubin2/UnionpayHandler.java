/*
 * Processes an order result delivered as raw bytes: it decodes them as UTF-8 and lets the activity
 * parse them. When the parsed code is "0000", it opens the pay result screen with pay_success 1;
 * otherwise it asks the user to keep paying.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class UnionpayHandler extends Handler {
	
	/**容器对象*/
	final Order6_UnionpayActivity activity;

	UnionpayHandler(Order6_UnionpayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			byte[] body = (byte[]) msg.obj;
			try {
				String info = new String(body, "utf-8");
				activity.handleOrderResult(info);
				// This reads the result that handleOrderResult just stored in xmlHandler, so the
				// two calls must stay in this order.
				if (activity.xmlHandler.getResult().getCode().equals("0000")) {
					Intent intent = new Intent(activity,
							Order7_PayResultActivity.class);
					intent.putExtra("pay_success", 1);
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.showAlertDialog("温馨提示！", "您没有支付成功，请继续支付");
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.showAlertDialog("温馨提示！", "请求出错");
			}
		}
	}

}
