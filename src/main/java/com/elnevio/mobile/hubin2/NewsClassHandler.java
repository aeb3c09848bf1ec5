/*
 * Main-thread handler that parses the JSON reply carried in message.obj and fills the activity's
 * categories. For response_code "1" it appends one Option per listinfo entry, with id as label and
 * classname as value, then refreshes the adapter; for "0" it shows sub_msg in an alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import com.elnevio.mobile.hubin2.model.Option;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsClassHandler extends Handler {
	final NewsClassActivity activity;

	NewsClassHandler(NewsClassActivity classActivity) {
		activity = classActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.obj != null) {
			try {
				JSONObject response = new JSONObject(message.obj.toString());
				JSONObject result = response.getJSONObject("result");
				if (response.get("response_code").equals("1")) {
					JSONArray list = result.getJSONObject("news_class").getJSONArray("listinfo");
					int count = list.length();
					for (int j = 0;; j++) {
						if (j >= count) {
							activity.adapter.notifyDataSetChanged();
							break;
						}
						JSONObject entry = list.getJSONObject(j);
						Option option = new Option();
						option.setLabel(entry.getString("id"));
						option.setValue(entry.getString("classname"));
						activity.categories.add(option);
					}
				}
				if (response.get("response_code").equals("0"))
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after parsing whether it succeeded, hit a JSONException or matched neither
			// code; only a null obj skips it.
			activity.showLastUpdateTime();
		}
	}
}
