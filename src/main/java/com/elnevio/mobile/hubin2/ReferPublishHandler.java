/*
 * Handles the publish result string that ReferCallbackBridge posts: code 1 shows a fixed success
 * alert, and code 0 shows the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ReferPublishHandler extends Handler {

	final Product_referPubilcActivity activity;

	ReferPublishHandler(final Product_referPubilcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				// The dialog closes before parsing, so it goes away even when the body is
				// malformed.
				activity.dismissLoadingDialog();
				JSONObject response = new JSONObject(msg.obj
						.toString());
				JSONObject result = response
						.getJSONObject("result");
				if (response.get("response_code").equals("1")) {					
					activity.showAlertDialog("温馨提示！",
							"发表成功");
				} else if (response.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							result.getString("sub_msg"));
				}
			} catch (JSONException e) {
				// A malformed body is only logged; no alert is shown for it.
				e.printStackTrace();
			}
		}

	}
}
