/*
 * Parses the version-check JSON. It expects "response_code" and a "result" object holding vername,
 * vercode, apkname and explain, copies these into preferences and static version fields, and then
 * starts the updater.
 */
package com.elnevio.mobile.hubin2.base;

import android.os.Handler;
import android.os.Message;

import com.elnevio.mobile.hubin2.upload.AppUpdater;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateHandler extends Handler {
    final BaseActivity activity;
    UpdateHandler(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                // "result" is read before the code is checked, so a reply without it throws
                // JSONException and is only printed, even when the code is "0".
                JSONObject result = jsonObject.getJSONObject("result");
                // equals compares against the string "1", so the code must arrive as a JSON
                // string; a numeric 1 is an Integer and does not match.
                if (jsonObject.get("response_code").equals("1")) {
                    PrefsUtil.putString(activity, "versionName",
                            result.getString("vername"));
                    // These static values must be stored before startUpdater, which builds the
                    // AppUpdater from VersionInfo.versionCode.
                    VersionInfo.versionCode = result.getInt("vercode");
                    VersionInfo.versionName = result.getString("vername");
                    AppUpdater.apkFileName = result.getString("apkname");
                    VersionInfo.updateExplain = result.getString("explain");
                    activity.startUpdater();
                } else if (jsonObject.get("response_code").equals("0")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
