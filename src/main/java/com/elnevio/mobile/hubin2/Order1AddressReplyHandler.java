/*
 * Parses the address reply that Order1AddressResponseHandler posts and, for response code "1",
 * passes its result object to Order1Activity.applyAddress. Because the handler is built with the
 * no-argument Handler constructor, handleMessage runs on the looper of the thread that created it.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class Order1AddressReplyHandler extends Handler {
	final Order1Activity activity;

	Order1AddressReplyHandler(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void handleMessage(Message message) {
		// The dialog is dismissed first, so it closes even for a null or unparsable reply.
		activity.dismissLoadingDialog();
		if (message.obj != null) {
			try {
				JSONObject response = new JSONObject(message.obj.toString());
				// The result object is read before the code is checked, so a reply without
				// "result" ends in the catch whatever its code.
				JSONObject result = response.getJSONObject("result");
				// Only code "1" applies the address. Other codes are ignored without any alert.
				if (response.get("response_code").equals("1"))
					activity.applyAddress(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
