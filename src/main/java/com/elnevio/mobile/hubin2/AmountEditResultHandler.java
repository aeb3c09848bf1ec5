/*
 * Shows the outcome of an amount edit response: code 1 gives a success alert, code 0 the server's
 * sub_msg, and other codes or bad JSON show nothing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class AmountEditResultHandler extends Handler {
	final JMZX_Amount	activity;

	AmountEditResultHandler(JMZX_Amount amount) {
		activity = amount;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				JSONObject result = json.getJSONObject("result");

				// get returns the raw value, so the code must be the JSON string "1".
				if (json.get("response_code").equals("1")) {
					activity.showAlertDialog("温馨提示！", "修改成功");
				} else if (json.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
