/*
 * Handles the picture upload reply for the demand form. A response_code of "1" stores the uploaded
 * picture's path from result.images on the activity, and "0" shows the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import com.elnevio.mobile.hubin2.config.MessageCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PictureUploadCallback implements MessageCallback {
	final JMZX_demandPublicActivity activity;
	PictureUploadCallback(JMZX_demandPublicActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onMessage(String message) {
		
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(message);
			JSONObject result = jsonObject.getJSONObject("result");
			if (jsonObject.get("response_code").equals("1")) {
				JSONObject images = result.getJSONObject("images");
				activity.imagePath = images.getString("picture");
			} else if (jsonObject.get("response_code").equals("0")) {
				activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// postDemand runs after the reply is handled, even on a "0" code or a JSON error, and in
		// those cases imagePath keeps its earlier value.
		activity.postDemand();
	}

}
