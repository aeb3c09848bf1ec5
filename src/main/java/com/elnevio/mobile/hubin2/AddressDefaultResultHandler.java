/*
 * Parses the raw reply that AddressDefaultHttpHandler posts for JMZX_AddressMActivity and turns it
 * into an alert on the screen.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * response_code 1 shows a success dialog and 0 shows the server's sub_msg. Any other value, or a
 * string-typed mismatch, shows nothing.
 */
class AddressDefaultResultHandler extends Handler {
	final JMZX_AddressMActivity	activity;

	AddressDefaultResultHandler(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject rawJson = new JSONObject(msg.obj.toString());
				// result is read before response_code, so a reply without a result object throws
				// here and no dialog appears, even when the code is 1.
				JSONObject result = rawJson.getJSONObject("result");
				if (rawJson.get("response_code").equals("1")) {
					activity.showAlertDialog("温馨提示！", "设置成功");
				} else if (rawJson.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				// A malformed reply is only printed and shows the user nothing.
				e.printStackTrace();
			}
		}
	}

}
