/*
 * Parses an address list response body on the handler's thread and appends its rows to the list
 * activity's addressList, so pages pile up until a pull-down refresh clears them. A code of 1
 * stores the total and appends the rows, a code of 0 shows the server's sub_msg, and the last
 * update time is shown whenever a body arrived.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnevio.mobile.hubin2.model.SetAddress;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressListResultHandler extends Handler {
	final JMZX_AddressListActivity	activity;

	AddressListResultHandler(JMZX_AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject rawJson = new JSONObject(msg.obj.toString());
				JSONObject result = rawJson.getJSONObject("result");
				// get returns the raw value, so only a JSON string "1" matches here; a numeric 1
				// falls through both branches.
				if (rawJson.get("response_code").equals("1")) {
					JSONArray addresslist = result.getJSONArray("address_list");
					activity.itemCount = result.getInt("total_results");
					int len = addresslist.length();
					for (int i = 0; i < len; i++) {
						JSONObject addressJson = addresslist.getJSONObject(i);

						SetAddress address = new SetAddress();
						address.setId(addressJson.getInt("id"));
						address.setAddress(TimestampUtil.nullToEmpty(addressJson.getString("address")));
						address.setName(TimestampUtil.nullToEmpty(addressJson.getString("name")));
						address.setProvince(addressJson.getString("province"));
						address.setCity(TimestampUtil.nullToEmpty(addressJson.getString("city")));
						address.setCounty(TimestampUtil.nullToEmpty(addressJson.getString("county")));
						address.setPost(TimestampUtil.nullToEmpty(addressJson.getString("post").trim()));
						address.setPhone(TimestampUtil.nullToEmpty(addressJson.getString("phone")));
						address.setMobile(TimestampUtil.nullToEmpty(addressJson.getString("mobile")));
						address.setEmail(TimestampUtil.nullToEmpty(addressJson.getString("email")));
						address.setStreet(TimestampUtil.toInt(addressJson.getString("street")));
						address.setCommunity(TimestampUtil.toInt(addressJson.getString("community")));
						activity.addressList.add(address);
					}
					// Once the loaded rows reach total_results the more button is hidden, e.g. 20
					// of 20 hides it, while 10 of 20 leaves it showing.
					if (activity.addressList.size() >= activity.itemCount) activity.moreButton.setVisibility(View.GONE);
					activity.addressAdapter.notifyDataSetChanged();
				} else if (rawJson.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after a JSONException too, so a bad body still updates the time shown.
			activity.showLastUpdateTime();
		}
	}
}
