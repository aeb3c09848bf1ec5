/*
 * Collects a service demand (title, two category levels, date and time, description and a photo)
 * and posts it to the mall API. onCreate builds the views and requests the first-level categories,
 * and parseClassList and parseClass2List turn each JSON reply into Statistic items for the two
 * spinners. submitDemand validates the form, builds serviceTime and hands the picked picture to
 * PhotoUploader. postDemand then sends the fields plus imagePath. serviceTime stays null until
 * submitDemand has run, so postDemand must not be called before it.
 */
package com.elnevio.mobile.hubin2;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.adapter.AddressItemAdapter;
import com.elnevio.mobile.hubin2.config.MessageCallback;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Statistic;
import com.elnevio.mobile.hubin2.upload.PhotoUploader;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JMZX_demandPublicActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText titleEdit;
	private Spinner classSpinner;
	TextView timeText, dateText;
	private Spinner class2Spinner;
	private EditText contentEdit;
	private ImageView photoView;
	private Button photoButton;
	private Button submitButton;
	private ProgressDialog progressDialog2;
	// 图片上传
	PhotoUploader uploadTask;
	/**
	 * Sent as the "img" field by buildDemandAddParams; it stays empty unless it is assigned before
	 * postDemand runs.
	 */
	String imagePath = "";
	/**
	 * Read by buildClass2ListParams and buildDemandAddParams, so they must hold the selected ids
	 * before second-level categories are loaded or the demand is posted.
	 */
	int classId, class2Id;

	List classList = new ArrayList(); // 产品分类表
	List class2List = new ArrayList(); // 产品分类表

	// 设置时间变量
	Calendar calendar = Calendar.getInstance();
	StringBuffer serviceTime;
	int hour = -1; // -1: no time chosen (0 is midnight)
	int minute = 0;
	/**
	 * A year of 0 means no date was chosen. month is kept 1-based (1 to 12) because it goes
	 * straight into the serviceTime text.
	 */
	int year = 0;
	int month = 0;
	int day = 0;

	Handler classHandler = new DemandClassMessageHandler(this);

	Handler class2Handler = new DemandClass2MessageHandler(this);

	private MessageCallback uploadListener = new PictureUploadCallback(this);

	// 设置时间
	private TimePickerDialog.OnTimeSetListener timeSetListener = new ServiceTimePickerListener(
			this);

	private DatePickerDialog.OnDateSetListener dateSetListener = new ServiceDatePickerListener(
			this);

	Handler submitHandler = new DemandAddResultHandler(this);

	// 提交信息
	Handler errorHandler = new DemandErrorHandler(this);
	UploadCallback requestCallback = new DemandResultCallback(this);

	// ------ 解析服务器返回的数据,然后刷新分类 -------
	void parseClassList(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject resp = new JSONObject(msg.obj.toString());
				JSONObject result = resp.getJSONObject("result");

				if (resp.get("response_code").equals("1")) {
					JSONArray listInfo = result.getJSONObject("class_list")
							.getJSONArray("listinfo");
					int infoSize = listInfo.length();
					for (int i = 0; i < infoSize; i++) {

						JSONObject classJson = listInfo.getJSONObject(i);
						Statistic statistic = new Statistic();
						statistic.setCount(classJson.getInt("id"));
						statistic.setStatus(classJson.getString("classname"));
						classList.add(statistic); // 刷新分类
					}
					// 适配下拉列表
					AddressItemAdapter classAdapter = new AddressItemAdapter(
							this, classList);
					classSpinner.setAdapter(classAdapter);

				} else if (resp.get("response_code").equals("0")) {
					showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	void parseClass2List(Message msg) {
		if (msg.obj != null) {
			try {
				// Cleared first, so each reply replaces the second-level choices left from the
				// previous first-level selection.
				class2List.clear();
				JSONObject resp = new JSONObject(msg.obj.toString());
				JSONObject result = resp.getJSONObject("result");

				if (resp.get("response_code").equals("1")) {
					JSONArray listInfo = result.getJSONObject("class2_list")
							.getJSONArray("listinfo");
					int infoSize = listInfo.length();
					for (int i = 0; i < infoSize; i++) {

						JSONObject classJson = listInfo.getJSONObject(i);
						Statistic statistic = new Statistic();
						statistic.setCount(classJson.getInt("id"));
						statistic.setStatus(classJson.getString("classname"));
						class2List.add(statistic); // 刷新分类
					}
					// 适配下拉列表
					AddressItemAdapter class2Adapter = new AddressItemAdapter(
							this, class2List);
					class2Spinner.setAdapter(class2Adapter);

				} else if (resp.get("response_code").equals("0")) {
					showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void initViews() {
		titleEdit = (EditText) findViewById(R.id.et_r_title);
		timeText = (TextView) findViewById(R.id.tv_time);
		dateText = (TextView) findViewById(R.id.tv_date);
		photoView = (ImageView) findViewById(R.id.imageView_photo);
		contentEdit = (EditText) findViewById(R.id.et_serve_require);
		classSpinner = (Spinner) findViewById(R.id.spinner_sort1);
		class2Spinner = (Spinner) findViewById(R.id.spinner_sort2);
		photoButton = (Button) findViewById(R.id.bt_photo);
		submitButton = (Button) findViewById(R.id.bt_submit);
		titleView = (TitleView) findViewById(R.id.title);
		progressDialog2 = new ProgressDialog(this);

		photoButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dateText.setOnClickListener(this);
		timeText.setOnClickListener(this);

		setupTitleView();
		titleView.setRightButton("添加需求", new DemandActionClickListener(this));
		classSpinner.setOnItemSelectedListener(new ServiceTypeSelectListener(
				this));
		class2Spinner.setOnItemSelectedListener(new DemandClass2SelectListener(
				this));
	}

	private void loadClassList() {
		showProgressForTaskAndClient(1, "正在加载中,请稍等...",
				httpTask, httpClient);
		httpClient.post("http://api.mall.example/api/mall", buildClassListParams(),
				new DemandClassResponseHandler(this));
	}

	/**
	 * Requests second-level categories for the current classId, which must already hold the
	 * selected first-level id.
	 */
	final void loadClass2List() {
		showProgressForTaskAndClient(1, "正在加载中,请稍等...",
				httpTask, httpClient);
		httpClient.post("http://api.mall.example/api/mall", buildClass2ListParams(),
				new DemandClass2ResponseHandler(this));
	}

	final void submitDemand() {
		// 判断输入数据是否符合条件
		serviceTime = new StringBuffer("");
		// Date and time must be picked together, so a date without a time, or a time without a
		// date, is rejected here. If neither was picked, serviceTime stays empty and the next
		// check rejects it.
		if ((year == 0 && hour != -1) || (year != 0 && hour == -1)) {
			showAlertDialog("温馨提示！", "请选择完整的时间");

		} else {
			// Values are not zero-padded. For example, month 3, day 7, hour 9 and minute 5 give
			// "year-3-7 9:5".
			if (year != 0)
				serviceTime.append(year + "-" + month + "-" + day + " ");// 给出文本框字符串作为要显示的年月日
			if (hour != -1)
				serviceTime.append(hour + ":" + minute + "");// 设置字符串显示时间
			if (serviceTime.toString().equals("")) {
				showAlertDialog("温馨提示！", "请选择服务的时间");
			} else if (titleEdit.getText().toString().equals("")) {
				showAlertDialog("温馨提示！", "需求标题不为空");
			} else if (application.picturePath.equals("")) {
				showAlertDialog("温馨提示！", "请选择图片");
			} else if (contentEdit.getText().toString().equals("")) {
				showAlertDialog("温馨提示！", "服务要求不为空");
			} else {
				// The upload starts only after every check passes. Its outcome goes to
				// uploadListener, and the pickType stored when the picker was opened is passed
				// along.
				uploadTask = new PhotoUploader(this,
						getSupportFragmentManager(), application.picturePath,
						application.pickType);
				uploadTask.setListener(uploadListener);
				uploadTask.show();
			}
		}
	}

	/**
	 * Replaces httpTask with a new task on every call. It reads serviceTime through
	 * buildDemandAddParams, so submitDemand must have built it first.
	 */
	final void postDemand() {
		httpTask = createHttpTask();
		httpTask.execute(buildDemandAddParams(), "http://api.mall.example/api/mall",
				requestCallback);
	}

	public RequestParams buildClassListParams() {

		// Only the first five of the twenty slots are filled and the rest stay null. Paging comes
		// from the inherited pageIndex and pageSize.
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.class.list");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("page_no", String.valueOf(pageIndex));
		params[4] = new BasicNameValuePair("page_size", String.valueOf(pageSize));
		return RequestSigner.buildSignedParams(params);
	}

	public RequestParams buildClass2ListParams() {
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.class2.list");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("classid", String.valueOf(classId));
		params[4] = new BasicNameValuePair("page_no", String.valueOf(pageIndex));
		params[5] = new BasicNameValuePair("page_size", String.valueOf(pageSize));

		return RequestSigner.buildSignedParams(params);
	}

	/**
	 * Returns a signed List from buildSignedPairs, which is what postDemand passes to
	 * httpTask.execute, rather than RequestParams. Ten slots are filled.
	 */
	public List buildDemandAddParams() {

		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.demand.add");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("uid", PrefsUtil.getString(
				JMZX_demandPublicActivity.this, "uid"));
		params[4] = new BasicNameValuePair("title", titleEdit.getText().toString()
				.trim());
		params[5] = new BasicNameValuePair("classid", String.valueOf(classId));
		params[6] = new BasicNameValuePair("class2id", String.valueOf(class2Id));
		params[7] = new BasicNameValuePair("servicehours", serviceTime.toString());
		params[8] = new BasicNameValuePair("content", contentEdit.getText()
				.toString().trim());
		params[9] = new BasicNameValuePair("img", imagePath);

		return RequestSigner.buildSignedPairs(params);
	}

	@Override
	public void onClick(View v) {
		if (v == photoButton) {
			Intent pickIntent = new Intent(this, DialogPicSelectActivity.class);
			// pickType 2 is stored application-wide before the picker starts. submitDemand later
			// hands it to PhotoUploader.
			application.pickType = 2;
			startActivity(pickIntent);
		}

		if (v == submitButton) {
			submitDemand();
		}

		if (v == dateText) {
			// Opening the date dialog already stores the creation-time date, so year becomes
			// non-zero even if the dialog is dismissed.
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);// 获取日
			// 对话框的月份从0开始
			new DatePickerDialog(JMZX_demandPublicActivity.this, dateSetListener,
					year, month - 1, day).show();
		}

		if (v == timeText) {
			// Likewise, opening the time dialog moves hour off -1 before anything is chosen. The
			// dialog runs in 24-hour mode.
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			new TimePickerDialog(JMZX_demandPublicActivity.this, timeSetListener,
					hour, minute, true).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jmzx_demand_p);
		initViews();
		loadClassList();
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so coming back from the picture picker refreshes
		// the preview.
		photoView.setImageBitmap(PrefsUtil.loadBitmap(application.picturePath));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.picturePath = "";
	}
}
