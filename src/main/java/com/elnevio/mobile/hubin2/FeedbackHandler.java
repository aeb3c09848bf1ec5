/*
 * Shows the server's verdict on a feedback submission. The JSON string arrives in msg.obj: a code
 * of "1" shows a success alert and "0" shows result's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackHandler extends Handler {

	final FeedbackkActivity activity;

	FeedbackHandler(FeedbackkActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Null messages are ignored.
		if (msg.obj != null)
			try {
				JSONObject jsonObject = new JSONObject(msg.obj
						.toString());
				// Read before the code check, so a body missing "result" throws even when the code
				// is "1".
				JSONObject result = jsonObject
						.getJSONObject("result");
				if (jsonObject.get("response_code").equals("1")) {
					activity.showAlertDialog("温馨提示！", "反馈成功");
				}
				if (jsonObject.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
