/*
 * Submit handler for JMZX_Amount. It acts only when the tapped view is submitButton and
 * validateInput passes. It then creates a new HTTP task, shows a progress dialog bound to it, and
 * sends buildEditParams, with the reply going to amount.callback.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

//提交按钮
class SubmitClickListener
    implements android.view.View.OnClickListener
{

    SubmitClickListener(JMZX_Amount amount)
    {
        this.amount = amount;
    }

    public void onClick(View view)
    {
        if(view == amount.submitButton && amount.validateInput())
        {
            amount.httpTask = amount.createHttpTask();
            amount.showProgressForTaskAndClient(0, "\u6B63\u5728\u52A0\u8F7D\u4E2D,\u8BF7\u7A0D\u7B49...", amount.httpTask, amount.httpClient);
            amount.httpTask.execute(amount.buildEditParams(), "http://api.store.example/api/mall", amount.callback);
        }
    }

    final JMZX_Amount amount;
}
