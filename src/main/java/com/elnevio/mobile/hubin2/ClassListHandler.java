/*
 * Parses one page of the class list from the JSON body that ClassListRequestCallback posts, and
 * appends its entries to the activity's shared classes list. Response code 1 adds rows, sets
 * itemCount from total_results, may hide the more button and refreshes the adapter; code 0 shows
 * the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Statistic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClassListHandler extends Handler {

	final Product_ClassActivity activity;

	ClassListHandler(final Product_ClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null payload is ignored; malformed JSON or a missing key is only logged, and rows added
		// before it are shown.
		if (msg.obj != null) {
			try {
				JSONObject root = new JSONObject(msg.obj
						.toString());
				// result is read before response_code is checked, so a body without it goes to the
				// catch block whatever its code.
				JSONObject response = root.getJSONObject("result");
				if (root.get("response_code").equals("1")) {
					JSONArray itemArray = response.getJSONObject("class2_list")
							.getJSONArray("listinfo");
					activity.itemCount = response.getInt("total_results");

					int length = itemArray.length();
					for (int i = 0; i < length; i++) {
						JSONObject jsonObject = itemArray.getJSONObject(i);
						Statistic data = new Statistic();
						// Each id goes into count and each classname into status, the fields
						// ClassListAdapter and ClassItemClickListener read.
						data.setCount(jsonObject.getInt("id"));
						data.setStatus(jsonObject.getString("classname"));
						activity.classes.add(data);
					}
					
					// Once the rows held reach total_results the more button is hidden: 20 rows
					// with a total of 20 hide it, while 10 of 20 leave it visible as onSuccess set
					// it.
					if (activity.classes.size() >= activity.itemCount) {
						activity.moreButton.setVisibility(View.GONE);
					}
					activity.adapter.notifyDataSetChanged();

				} else if (root.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							response.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
