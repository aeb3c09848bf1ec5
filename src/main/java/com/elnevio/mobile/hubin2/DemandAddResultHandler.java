/*
 * Handles the server's reply to adding a demand: it closes the loading dialog, finishes the upload
 * task, then shows an alert chosen by response_code. A message whose obj is null is ignored.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class DemandAddResultHandler extends Handler {
	final JMZX_demandPublicActivity activity;
	DemandAddResultHandler(JMZX_demandPublicActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				activity.dismissLoadingDialog();
				activity.uploadTask.finish();
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				// result is read before the code is checked, so a reply without it goes to the
				// catch and its generic alert, even when the code is 1.
				JSONObject result = jsonObject.getJSONObject("result");
				if (jsonObject.get("response_code").equals("1")) {
					activity.showAlertDialog("温馨提示！", "需求添加成功");
				} else if (jsonObject.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							result.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showAlertDialog("温馨提示！", "请求出错");
			}
		}
	}
}
