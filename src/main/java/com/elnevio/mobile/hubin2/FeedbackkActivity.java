/*
 * Collects a feedback message, a contact and a type chosen from a spinner, and posts them as a
 * signed request for the user stored in preferences. onClick checks the login and then the inputs
 * in turn. It then starts a fresh HTTP task with a progress display, and the reply goes to
 * responseCallback.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackkActivity extends BaseActivity implements View.OnClickListener {

	private EditText feedbackEdit;
	private EditText linkEdit;
	Spinner typeSpinner;
	Button submitButton;

	Handler successHandler = new FeedbackHandler(this);
	Handler errorHandler = new FeedbackErrorHandler(this);
	UploadCallback responseCallback = new FeedbackResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initialize();
	}

	private void initialize() {
		titleView = (TitleView) findViewById(R.id.title);
		setupTitleView();

		feedbackEdit = (EditText) findViewById(R.id.et_feedback);
		linkEdit = (EditText) findViewById(R.id.et_link);
		typeSpinner = (Spinner) findViewById(R.id.sp_feedback_type);
		submitButton = (Button) findViewById(R.id.bt_submit);
		submitButton.setOnClickListener(this);
		initSpinner();

	}

	private void initSpinner() {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.type,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);

	}

	/**
	 * link and msg arrive from onClick already trimmed; the type sent is the text of the spinner's
	 * selected entry from R.array.type, and uid comes from preferences.
	 */
	public List buildParams(String link, String msg) {
		// Fixed-size array; the unused slots stay null.
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.mobile.feedback.add");
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", TimestampUtil.getTimestamp());
		pairs[3] = new BasicNameValuePair("uid", PrefsUtil.getString(this, "uid"));
		pairs[4] = new BasicNameValuePair("type", typeSpinner.getSelectedItem().toString());
		pairs[5] = new BasicNameValuePair("message", msg);
		pairs[6] = new BasicNameValuePair("contact", link);
		return RequestSigner.buildSignedPairs(pairs);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {

			// An empty uid is treated as not logged in, so the inputs are not checked until the
			// user signs in.
			if (PrefsUtil.getString(this, "uid").equals("")) {
				showAlertDialog("温馨提示！", "请您先去登录或者注册");
				return;
			}

			// Trimming makes a message or contact made only of spaces count as empty.
			String msg = feedbackEdit.getText().toString().trim();
			String link = linkEdit.getText().toString().trim();

			// The message is checked before the contact, so at most one prompt shows per tap.
			if (msg.equals("")) {
				showAlertDialog("温馨提示！", "反馈内容不为空");

			} else if (link.equals("")) {
				showAlertDialog("温馨提示！", "联系方式");

			} else {
				// Each submit gets a new task from createHttpTask, which is then executed with the
				// params, the URL and responseCallback.
				httpTask = createHttpTask();
				showProgressForTask(0, "正在加载中,请稍等...", httpTask);
				httpTask.execute(buildParams(link, msg), "http://api.mall.example/api/mall", responseCallback);
			}
		}

	}
}
