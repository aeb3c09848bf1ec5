package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListHandler extends Handler {

	final ProductCommentActivity activity;

	CommentListHandler(ProductCommentActivity paramProductCommentActivity) {
		this.activity = paramProductCommentActivity;
	}

	public void handleMessage(Message paramMessage) {
		if (paramMessage.obj != null) {
			try {
				activity.dismissLoadingDialog();
				JSONObject localJSONObject1 = new JSONObject(paramMessage.obj
						.toString());
				JSONObject localJSONObject2 = localJSONObject1
						.getJSONObject("result");
				if (localJSONObject1.get("response_code").equals("1"))
					activity
							.parseComments(localJSONObject2);
				if (localJSONObject1.get("response_code").equals("0"))
					activity.showAlertDialog("温馨提示！", localJSONObject2.getString("sub_msg"));
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
				activity.showAlertDialog("温馨提示！", "解析错误");
			}
			activity.showLastUpdateTime();
		}
	}
}
