/*
 * Parses the order-detail reply. Response_code "1" passes result to parseJson, "0" shows the
 * server's sub_msg, and any JSON parse error shows a generic alert instead.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

// 订单详情
class OrderDetailHandler extends Handler {
	final JMZX_OrderDetailActivity activity;

	OrderDetailHandler(JMZX_OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// A null body is ignored without showing any dialog.
		if (message.obj != null) {
			try {
				JSONObject response = new JSONObject(message.obj.toString());
				// A reply without a result object fails here and takes the generic-alert path.
				JSONObject result = response.getJSONObject("result");
				if (response.get("response_code").equals("1")) {
					activity.parseJson(result);
				} else if (response.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				activity.showAlertDialog("温馨提示！", "请求出错");
			}
		}
	};
}
