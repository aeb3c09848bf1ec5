/*
 * Parses the product detail JSON body that ProductDetailRequestCallback posts; response code 1
 * passes the result object to parseProduct, and code 0 shows the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailHandler extends Handler {

	final Product_detailActivity activity;

	ProductDetailHandler(final Product_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null payload is ignored; a JSON error hides the loading view and says so.
		if (msg.obj != null) {
			try {
				JSONObject response = new JSONObject(msg.obj
						.toString());
				// A body without result throws here, and the catch reports it as a parse error.
				JSONObject result = response.getJSONObject("result");
				// The loading view is hidden after result is read but before the code is checked,
				// so it goes away for code 0, code 1 or any other code.
				activity.loadingView.setVisibility(View.GONE);
				if (response.get("response_code").equals("1")) {
					activity.parseProduct(result);

				} else if (response.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							result.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.loadingView.setVisibility(View.GONE);
				activity.showAlertDialog("温馨提示！", "解析错误");
			}
		}
	}
}
