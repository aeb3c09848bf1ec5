/*
 * Parses the delete reply for JMZX_AddressMActivity. The activity either returns RESULT_OK and
 * finishes, or stays open and shows the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only code 1 closes the screen. The intent just carries RESULT_OK back to the list activity's
 * startActivityForResult call.
 */
class AddressDeleteResultHandler extends Handler {
	final JMZX_AddressMActivity	activity;

	AddressDeleteResultHandler(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject rawJson = new JSONObject(msg.obj.toString());
				// result is fetched before the code check, so a reply without it throws, and the
				// screen stays open with no message.
				JSONObject result = rawJson.getJSONObject("result");
				if (rawJson.get("response_code").equals("1")) {
					Intent intent = new Intent(activity, JMZX_AddressListActivity.class);
					// setResult must come before finish so the result is delivered when the
					// activity closes.
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else if (rawJson.get("response_code").equals("0")) {
					// On code 0 the screen stays open with the server message, so the user can
					// correct the input and resubmit.
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
