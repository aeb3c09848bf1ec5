package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackHandler extends Handler {

	final FeedbackkActivity activity;

	FeedbackHandler(FeedbackkActivity paramFeedbackkActivity) {
		this.activity = paramFeedbackkActivity;
	}

	public void handleMessage(Message paramMessage) {
		if (paramMessage.obj != null)
			try {
				JSONObject localJSONObject1 = new JSONObject(paramMessage.obj
						.toString());
				JSONObject localJSONObject2 = localJSONObject1
						.getJSONObject("result");
				if (localJSONObject1.get("response_code").equals("1")) {
					activity.showAlertDialog("温馨提示！", "反馈成功");
				}
				if (localJSONObject1.get("response_code").equals("0")) {
					activity.showAlertDialog("温馨提示！", localJSONObject2.getString("sub_msg"));
				}
				return;
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
			}
	}
}
