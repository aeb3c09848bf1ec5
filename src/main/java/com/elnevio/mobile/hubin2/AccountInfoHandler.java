/*
 * Fills the account form of JMZX_Amount from a JSON reply carried in Message.obj. On response_code
 * "1" it copies the user's username, mobile, name, email and sex into the form views and keeps
 * pass in amount.password. On "0" it clears the form and shows the server's sub_msg. Any
 * JSONException is only printed, and the form keeps whatever was set before the failing field.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoHandler extends Handler {
	final JMZX_Amount amount;

	AccountInfoHandler(JMZX_Amount amount) {
		this.amount = amount;
	}

	public void handleMessage(Message message) {
		try {
			if (message.obj == null) {
				return;
			} else {
				JSONObject response = new JSONObject(
						message.obj.toString());
				// result is read before the code is checked, so a reply without a result object
				// stops here and neither branch runs.
				JSONObject result = response
						.getJSONObject("result");
				// response_code must be the string "1"; a numeric 1 in the JSON does not match
				// either branch.
				if (response.get("response_code").equals("1")) {
						JSONObject user = result
							.getJSONObject("user");
						
						this.amount.usernameInfo.setText(TimestampUtil.nullToEmpty(user.getString("username")) + "用户，欢迎您！");
						this.amount.phoneEdit.setText(TimestampUtil.nullToEmpty(user.getString("mobile")));
						this.amount.usernameEdit.setText(TimestampUtil.nullToEmpty(user.getString("name")));
						this.amount.emailEdit.setText(TimestampUtil.nullToEmpty(user.getString("email")));
						
						// Only the exact text 先生 selects the male button; every other value,
						// including an empty one, checks the female button.
						if(user.getString("sex").equals("先生")){
							this.amount.maleRadio.setChecked(true);
						}else{
							this.amount.femaleRadio.setChecked(true);
						}
						
						this.amount.password = TimestampUtil.nullToEmpty(user.getString("pass"));
						
				} else if (response.get("response_code").equals("0")) {
					this.amount.clearForm();
					this.amount.showAlertDialog("温馨提示！",
							result.getString("sub_msg"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
