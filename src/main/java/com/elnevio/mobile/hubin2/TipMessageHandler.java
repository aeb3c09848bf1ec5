/*
 * Reads the tip reply on the handler's thread. Code "1" passes the result object to parseTipList.
 * Code "0" alerts with sub_msg. JSON errors are only logged. The update time is refreshed for any
 * non-null payload.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class TipMessageHandler extends Handler
{
	TipMessageHandler(JMZX_TipActivity activity)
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
					this.activity.parseTipList(result);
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

			// This sits outside the try, so it runs even when parsing fails.
			this.activity.showLastUpdateTime();

		}
	}

	private final JMZX_TipActivity activity;
}
