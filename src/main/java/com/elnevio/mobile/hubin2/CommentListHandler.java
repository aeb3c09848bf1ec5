/*
 * Turns a comment-list response string, delivered in a Message, into activity updates. A code of
 * "1" passes "result" to parseComments, a code of "0" shows result's sub_msg, and the last-update
 * time is refreshed after either outcome or a parse error.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListHandler extends Handler {

	final ProductCommentActivity activity;

	CommentListHandler(ProductCommentActivity commentActivity) {
		this.activity = commentActivity;
	}

	public void handleMessage(Message msg) {
		// A message with a null obj is ignored entirely, so the loading dialog stays open.
		if (msg.obj != null) {
			try {
				activity.dismissLoadingDialog();
				JSONObject response = new JSONObject(msg.obj
						.toString());
				// "result" is read before the code is checked, so a body without it throws, and
				// the user sees the parse-error alert even when the code is "1".
				JSONObject result = response
						.getJSONObject("result");
				// The code is compared with the strings "1" and "0". Any other value takes neither
				// branch.
				if (response.get("response_code").equals("1"))
					activity
							.parseComments(result);
				if (response.get("response_code").equals("0"))
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showAlertDialog("温馨提示！", "解析错误");
			}
			// Runs after a successful parse and after a JSONException alike.
			activity.showLastUpdateTime();
		}
	}
}
