/*
 * Parses one page of the refer list from the JSON body that ProductReferRequestCallback posts;
 * code 0 shows the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ProductReferHandler extends Handler {

	final Product_referActivity activity;

	ProductReferHandler(final Product_referActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject response = new JSONObject(msg.obj
						.toString());
				JSONObject result = response.getJSONObject("result");
				if (response.get("response_code").equals("1")) {
					// Code 1 passes result on to parseMessages.
					activity.parseMessages(result);

				} else if (response.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							result.getString("sub_msg"));
				}
			} catch (JSONException e) {
				// Parse errors are only logged, with no alert.
				e.printStackTrace();
			}
			// The last update time is shown after every non-null message, whether it succeeded,
			// held a server error or failed to parse.
			activity.showLastUpdateTime();
		}
	}
}
