/*
 * Reads a confirm-receipt reply that arrives as a Message on the handler's thread. Response code
 * "1" shows a success alert and reloads the list through onDropDown. Code "0" shows the server's
 * sub_msg. Any other code does nothing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmReceiptMessageHandler extends Handler
{
	ConfirmReceiptMessageHandler(JMZX_OrderListActivity activity)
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
				// getJSONObject throws when "result" is missing. A reply without it goes to the
				// catch and shows nothing, even when its code is "1".
				JSONObject result = jsonObject.getJSONObject("result");
				
				if(jsonObject.get("response_code").equals("1"))
				{
					this.activity.showAlertDialog("温馨提示！","确认收货成功，示例商城感谢您使用！点击评价就能对本次服务进行评价哦！");
					this.activity.listView.onDropDown();
				}
				else if(jsonObject.get("response_code").equals("0"))
				{
					this.activity.showAlertDialog("温馨提示！",result.getString("sub_msg"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

		}
	}

	private final JMZX_OrderListActivity activity;
}
