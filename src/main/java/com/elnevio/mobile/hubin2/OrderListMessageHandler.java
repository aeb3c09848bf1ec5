/*
 * Reads the order list reply on the handler's thread. Code "1" passes the result object to
 * parseOrderList. Code "0" alerts with sub_msg. Malformed JSON is logged and shows a general error
 * alert. The update time is refreshed for any non-null payload.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListMessageHandler extends Handler
{
	OrderListMessageHandler(JMZX_OrderListActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		if (msg.obj != null)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				JSONObject result = jsonObject.getJSONObject("result");
				
				if(jsonObject.get("response_code").equals("1"))
				{
					this.activity.parseOrderList(result);
				}
				else if(jsonObject.get("response_code").equals("0"))
				{
					this.activity.showAlertDialog("温馨提示！",result.getString("sub_msg"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				this.activity.showAlertDialog("温馨提示！", "请求出错");
			}

			// This sits outside the try, so it also runs after a parse error.
			this.activity.showLastUpdateTime();

		}
	}

	private final JMZX_OrderListActivity activity;
}
