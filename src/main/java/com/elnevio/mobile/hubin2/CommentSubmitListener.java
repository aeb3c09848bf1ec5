/*
 * Submits one row's rating. It checks that the trimmed comment is not empty, maps the checked
 * radio button to a grade, and sends the grade with the row's order product id through a new HTTP
 * task.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class CommentSubmitListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		String commentStr = commentInput.getText().toString().trim();
		// This is stored before validation so that CommentResultHandler knows which row the reply
		// belongs to.
		comment.position = position;
		if (commentStr.equals("")) {
			comment.showAlertDialog("温馨提示！", "评论不能为空");
		} else {
			// Later checks overwrite earlier ones; if no button is checked, grade stays empty.
			String grade = "";
			if (radioGood.isChecked())
				grade = "1";
			if (radioMedium.isChecked())
				grade = "0";
			if (radioBad.isChecked())
				grade = "-1";
			// A new task is created on every submit, before the progress dialog is bound to it.
			comment.httpTask = comment.createHttpTask();
			comment.showProgressForTaskAndClient(0, "正在加载中,请稍等...",comment.httpTask, comment.httpClient);
			comment.httpTask.execute(comment.buildRateParams(orderProductId,
					commentStr, grade), "http://api.store.example/api/mall",
					comment.ratingCallback);
		}

	}
	
	
	public CommentSubmitListener(JMZX_OrderDComment comment,RadioButton radioGood,RadioButton radioMedium,RadioButton radioBad,EditText commentInput,int orderProductId,int position) {
		this.comment = comment;
		this.radioGood = radioGood;
		this.radioMedium = radioMedium;
		this.radioBad = radioBad;
		this.commentInput = commentInput;
		this.orderProductId = orderProductId;
		this.position = position;
	}
	
	final JMZX_OrderDComment comment;
	RadioButton radioGood, radioMedium, radioBad;
	EditText commentInput;
	int orderProductId,position;
}
