/*
 * Reads the edit request's response body: code 1 shows a success confirm dialog carrying RESULT_OK
 * and an intent for the address list, code 0 shows the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class AddressUpdateResultHandler extends Handler {
	final JMZX_AddressMActivity	activity;

	AddressUpdateResultHandler(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject rawJson = new JSONObject(msg.obj.toString());
				// result is needed even on success; a body without it throws, lands in the catch
				// and shows nothing.
				JSONObject result = rawJson.getJSONObject("result");
				if (rawJson.get("response_code").equals("1")) {
					Intent intent = new Intent(activity, JMZX_AddressListActivity.class);
					// The confirm dialog is passed RESULT_OK and the intent instead of
					// finishing right away.
					activity.showConfirmDialog("温馨提示！", "修改成功", Activity.RESULT_OK, intent);
				} else if (rawJson.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
