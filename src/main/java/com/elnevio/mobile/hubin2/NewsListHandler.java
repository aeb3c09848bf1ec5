/*
 * Parses one page of news from message.obj on the main thread. For response_code "1" it records
 * total_results as itemCount, appends one Option per listinfo entry (newsid as label, title as
 * value, addtime as hint) and refreshes the adapter; for "0" it shows sub_msg in an alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Option;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsListHandler extends Handler {
	final News_ListActivity activity;

	NewsListHandler(News_ListActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.obj != null) {
			try {
				JSONObject response = new JSONObject(message.obj.toString());
				JSONObject result = response.getJSONObject("result");
				if (response.get("response_code").equals("1")) {
					JSONArray list = result.getJSONObject("news").getJSONArray("listinfo");
					// Overwritten by every page, so the end-of-list check below compares against
					// the latest total; for example, a total of 25 hides More only once items
					// reaches 25.
					activity.itemCount = result.getInt("total_results");
					int count = list.length();
					for (int j = 0;; j++) {
						if (j >= count) {
							// everything loaded: hide the "more" button
							if (activity.items.size() >= activity.itemCount)
								activity.moreButton.setVisibility(View.GONE);
							activity.adapter.notifyDataSetChanged();
							break;
						}
						JSONObject entry = list.getJSONObject(j);
						Option option = new Option();
						option.setLabel(entry.getString("newsid"));
						option.setValue(entry.getString("title"));
						option.setHint(entry.getString("addtime"));
						activity.items.add(option);
					}
				}
				if (response.get("response_code").equals("0"))
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs for every non-null message, even after a JSONException.
			activity.showLastUpdateTime();
		}
	}
}
