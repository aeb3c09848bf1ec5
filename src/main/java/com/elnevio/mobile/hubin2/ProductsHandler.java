/*
 * Handles the product list JSON body for ProductsActivity: code 1 passes the result object to
 * onProductsResponse, code 0 shows sub_msg, and a parse error shows a fixed alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ProductsHandler extends Handler {

	final ProductsActivity activity;

	ProductsHandler(final ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				// The loading dialog closes before parsing, so it goes away even when the body
				// fails to parse.
				activity.dismissLoadingDialog();
				JSONObject response = new JSONObject(msg.obj
						.toString());
				JSONObject result = response
						.getJSONObject("result");
				if (response.get("response_code").equals("1")) {					
					activity.onProductsResponse(result);

				} else if (response.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							result.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showAlertDialog("温馨提示！", "解析错误");
			}
			// Runs after every non-null message, whatever its outcome.
			activity.showLastUpdateTime();
		}

	}
}
