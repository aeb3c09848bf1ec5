/*
 * Parses the body that HomeLogResponseHandler posts to logHandler as a JSON object, reading its
 * "result" object and its "response_code" value. Because the handler is built with the no-argument
 * Handler constructor, handleMessage runs on the looper of the thread that created it. Malformed
 * or incomplete bodies end in the JSONException catch, which only prints the stack trace.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class HomeLogMessageHandler extends Handler {
	final HubinHomeActivity activity;
	
	HomeLogMessageHandler(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// A null payload is ignored.
		if (msg.obj != null) {
			try {
				JSONObject jsonObject = new JSONObject(
						msg.obj.toString());
				// This throws if "result" is missing or is not an object, so such replies end in
				// the catch.
				jsonObject.getJSONObject("result");
				// The comparison matches only a string "1" or "0"; a numeric code in the JSON
				// would come back as a number and equal neither string.
				if (jsonObject.get("response_code").equals("1")) {
				} else if (jsonObject.get("response_code").equals("0")) {
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
