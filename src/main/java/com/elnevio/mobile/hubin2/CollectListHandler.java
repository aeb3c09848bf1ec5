/*
 * Turns one page of collection-list JSON into rows through parseResponse when response_code is
 * "1", or shows the server's sub_msg when it is "0".
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

// 收藏列表
class CollectListHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		if (message.obj != null) {
			try {
				JSONObject response = new JSONObject(message.obj.toString());
				JSONObject result = response.getJSONObject("result");
				if (response.get("response_code").equals("1")) {
					activity.parseResponse(result);
				} else if (response.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// This runs outside the null and parse checks, so the pull-to-refresh timestamp is updated
		// even for an empty or malformed reply.
		activity.showLastUpdateTime();// 更新上拉时间
	};

	final JMZX_CollectMActivity activity;

	CollectListHandler(JMZX_CollectMActivity activity) {
		this.activity = activity;

	}

}
