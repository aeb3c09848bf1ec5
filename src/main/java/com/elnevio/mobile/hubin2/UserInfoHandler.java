/*
 * Parses the user-info reply delivered in msg.obj on this handler's thread. On response code 1 it
 * copies the user's mobile, email, pass and name into PrefsUtil and loads the photo into the
 * activity's logo view. On code 0 it shows the server's sub_msg, and any JSON error is only
 * logged.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends Handler {
    final JMZXActivity activity;

    UserInfoHandler(JMZXActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (msg.obj != null) {

            JSONObject jsonobject;
            try {
                jsonobject = new JSONObject(msg.obj.toString());
                JSONObject resultobj = jsonobject.getJSONObject("result");
                if (jsonobject.get("response_code").equals("1")) {
                    JSONObject userobj = resultobj.getJSONObject("user");
                    // Each field is read with getString just before its put, so a missing key
                    // throws midway: the keys stored before it stay saved and the photo is not
                    // loaded.
                    PrefsUtil.putString(activity, "mobile", userobj.getString("mobile"));
                    PrefsUtil.putString(activity, "email", userobj.getString("email"));
                    PrefsUtil.putString(activity, "pwdmd5", userobj.getString("pass"));
                    PrefsUtil.putString(activity, "name", userobj.getString("name"));

                    String photoUrl = userobj.getString("photo");

                    UrlImageViewHelper.setUrlDrawable(activity.logoView, photoUrl, R.drawable.to_load);
                } else if (jsonobject.get("response_code").equals("0")) {
                    activity.showAlertDialog("温馨提示！", resultobj.getString("sub_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
