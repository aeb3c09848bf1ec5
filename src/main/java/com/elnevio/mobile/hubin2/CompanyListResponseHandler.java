/*
 * Parses a company list response as JSON and acts on its response_code: "1" passes the result
 * object to parseCompanyList, and "0" shows result.sub_msg in an alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

//服务端响应处理(公司列表)
class CompanyListResponseHandler extends Handler {

	final HubinCompanyListActivity activity;

	CompanyListResponseHandler(HubinCompanyListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.obj != null) {
			try {
				activity.dismissLoadingDialog();
				JSONObject jsonObject = new JSONObject(message.obj.toString());
				JSONObject result = jsonObject.getJSONObject("result");

				// The code is compared with equals on the raw value, so a branch runs only when
				// the value is stored as the JSON string "1" or "0"; a numeric 1 is read as an
				// Integer and takes neither branch.
				if (jsonObject.get("response_code").equals("1")) {
					activity.parseCompanyList(result);
				} else if (jsonObject.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}
			} catch (JSONException jsone) {
				jsone.printStackTrace();
				activity.progressBar.setVisibility(View.GONE);
				activity.listAdapter.notifyDataSetChanged();
			}
		}
		// This runs on every message, even when obj is null.
		activity.showLastUpdateTime();
	}
}
