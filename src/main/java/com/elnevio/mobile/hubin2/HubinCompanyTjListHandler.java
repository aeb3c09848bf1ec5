/*
 * Parses the JSON reply for the company list. When response_code is "1" the "result" object goes
 * to parseCompanyList, when it is "0" its sub_msg is shown, and the update time is refreshed in
 * every case.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class HubinCompanyTjListHandler extends Handler {
	final HubinCompanyTjListActivity activity;

	HubinCompanyTjListHandler(HubinCompanyTjListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				activity.dismissLoadingDialog();
				JSONObject root = new JSONObject(msg.obj.toString());
				JSONObject response = root.getJSONObject("result");
				if (root.get("response_code").equals("1")) {
					activity.parseCompanyList(response);
				} else if (root.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							response.getString("sub_msg"));
				}
			} catch (JSONException e) {
				// A parse failure leaves the loaded companies as they are; only the spinner is
				// hidden and the adapter is told to redraw.
				e.printStackTrace();
				activity.progressBar.setVisibility(View.GONE);
				activity.listAdapter.notifyDataSetChanged();
			}
		}
		activity.showLastUpdateTime();
	}
}
