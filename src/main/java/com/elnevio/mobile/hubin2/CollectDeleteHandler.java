/*
 * Parses the server reply to a collection delete. On response_code "1" it removes the row recorded
 * in deletePosition from products and refreshes the list; on "0" it shows the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class CollectDeleteHandler extends Handler {

	final JMZX_CollectMActivity activity;

	CollectDeleteHandler(JMZX_CollectMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.obj != null) {
			try {
				JSONObject response = new JSONObject(message.obj.toString());
				// "result" is read before the code is checked, so a reply without a result object
				// throws JSONException and is only logged.
				JSONObject result = response.getJSONObject("result");
				if (response.get("response_code").equals("1")) {
					
							activity.products.remove(activity.deletePosition);
							activity.adapter.notifyDataSetChanged();

							activity.showAlertDialog("温馨提示！", "删除成功");
						

				} else if (response.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！",
							result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	
	
		


}
