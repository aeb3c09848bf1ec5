/*
 * Parses a JSON reply held in msg.obj. A response_code of "1" shows a confirm dialog carrying
 * RESULT_OK and an intent for the order list, and "0" shows the result's sub_msg. A null obj is
 * ignored.
 */
package com.elnevio.mobile.hubin2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultHandler extends Handler {

	final Jmzx_OrderTakeGoodActivity activity;

	PayResultHandler(Jmzx_OrderTakeGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {

				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				JSONObject result = jsonObject.getJSONObject("result");
				if (jsonObject.get("response_code").equals("1")) {
					Intent intent = new Intent(activity,
							JMZX_OrderListActivity.class);
					activity.showConfirmDialog("温馨提示！", "支付成功", Activity.RESULT_OK, intent);
				} else if (jsonObject.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							result.getString("sub_msg"));
				}
			} catch (JSONException e) {
				// A parse error or a missing result object is only logged, and no dialog is shown.
				e.printStackTrace();
			}
		}
	}
}
