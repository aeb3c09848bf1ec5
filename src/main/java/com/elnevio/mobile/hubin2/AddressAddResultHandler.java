/*
 * Parses the add-address reply and reacts to its response code. Code 1 marks the activity result
 * OK and shows a success alert; code 0 shows the server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class AddressAddResultHandler extends Handler {
    final JMZX_AddressAddActivity activity;

    AddressAddResultHandler(JMZX_AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    public void handleMessage(Message msg) {
        if (msg.obj != null) {

            JSONObject jsonobject;
            try{
                jsonobject = new JSONObject(msg.obj.toString());
                // The result object is read before the code is checked, so a body without it
                // throws, is only logged, and shows no dialog.
                JSONObject resultobj = jsonobject.getJSONObject("result");
                // Only the string forms "1" and "0" match; a numeric code or any other value
                // leaves the screen unchanged.
                if(jsonobject.get("response_code").equals("1")){
                    activity.setResult(Activity.RESULT_OK);
                    activity.showAlertDialog("温馨提示！", "添加成功");
                }else if(jsonobject.get("response_code").equals("0")){
                    activity.showAlertDialog("温馨提示！", resultobj.getString("sub_msg"));
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }
}
