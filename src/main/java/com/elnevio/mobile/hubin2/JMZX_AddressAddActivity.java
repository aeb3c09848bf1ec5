/*
 * Form for adding a delivery address. The province, city and district spinners are filled from
 * local tables through CartHelper.query, and each load sets a selection listener on its spinner.
 * The street and community spinners are filled from "elnevio.area.list" replies parsed by
 * handleAreaResponse, where firstLoad sends the first successful reply to streets and later ones
 * to communities. Submitting validates the fields, then runs httpTask with the list built by
 * buildAddParams. onCreate must call initViews before initDefaults and loadAreas, because both use
 * the bound views.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.adapter.AddressItemAdapter;
import com.elnevio.mobile.hubin2.adapter.RegionAdapter;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.KeyValue;
import com.elnevio.mobile.hubin2.model.Statistic;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.upload.Validator;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
*
* @ClassName: JMZX_AddressAddActivity
* @Description: 添加地址
*
*/
public class JMZX_AddressAddActivity extends BaseActivity
		implements View.OnClickListener {

	EditText nameEdit, phoneEdit, postcodeEdit, addressEdit;
	LinearLayout postcodeLayout;
	
	/**
	 * These are default names matched by substring against region keys to preselect each spinner;
	 * an empty value means no preselection.
	 */
	String provinceValue = "";
	String cityValue = "";
	String districtValue = "";
	
	/**
	 * These ids are sent as decimal strings only while the postcode row is hidden, and they are 0
	 * until assigned.
	 */
	int streetId, communityId;

	private Spinner provinceSpinner, citySpinner, districtSpinner;
	
	Spinner streetSpinner, communitySpinner;

	/**
	 * Each of loadProvinces, loadCities and loadDistricts replaces this list, so it holds
	 * whichever level was queried last.
	 */
	private List regionList;
	private CartHelper regionRepository = new CartHelper(JMZX_AddressAddActivity.this);

	/**
	 * These names are sent trimmed as province, city and county by buildAddParams, and they start
	 * empty.
	 */
	String provinceName = "";
	String cityName ="";
	String countyName = "";
	
	Button submitButton;

	/**
	 * True until the first successful area reply, which fills streets; replies after that fill
	 * communities.
	 */
	private boolean firstLoad = true;
	List streetItems = new ArrayList();
	List communityItems = new ArrayList();
	
	/**
	 * Sent as fatherid by buildAreaParams for the first area request.
	 */
	String areaFatherId = "1458";
	



	Handler addResultHandler = new AddressAddResultHandler(JMZX_AddressAddActivity.this);
	Handler addErrorHandler = new AddressAddErrorHandler(JMZX_AddressAddActivity.this);

	/**
	* @Title: handleAreaResponse
	* @Description: 处理镇、社区列表的返回结果
	* @param msg void
	 */
	void handleAreaResponse(Message msg) {
		// A null message object is ignored with no dialog.
		Object result = msg.obj;
		if(result!=null) {
			try {
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				JSONObject resultObject = jsonObject.getJSONObject("result");
				// 请求成功
				if(jsonObject.get("response_code").equals("1")) {
					// Only communityItems is cleared; streetItems is filled once, while firstLoad
					// is still true.
					communityItems.clear();
					JSONArray listArray = resultObject.getJSONArray("listinfo");
					int listLen = listArray.length();
					Statistic area = null;
					JSONObject jsonObj = null;
					for (int i = 0; i < listLen; i++) {
						jsonObj = listArray.getJSONObject(i);
						area = new Statistic();
						// Each area keeps its id in count and its name in status; for example,
						// {"id":12,"name":"A"} gives count 12 and status "A".
						area.setCount(jsonObj.getInt("id"));
						area.setStatus(jsonObj.getString("name"));
						if(firstLoad) {
							streetItems.add(area);
						}
						else {
							communityItems.add(area);
						}
					}
					
					AddressItemAdapter sArrayAdapter;
					// A new adapter is built each time so the spinner shows the freshly filled
					// list.
					if(firstLoad) {
						sArrayAdapter =  new AddressItemAdapter(JMZX_AddressAddActivity.this, streetItems);
						streetSpinner.setAdapter(sArrayAdapter);
					}
					else {
						sArrayAdapter =  new AddressItemAdapter(JMZX_AddressAddActivity.this, communityItems);
						communitySpinner.setAdapter(sArrayAdapter);
					}
					// Cleared only on a "1" reply; after a "0" reply it stays true, so the next
					// success still fills streets.
					firstLoad = false;
				}
				else if(jsonObject.get("response_code").equals("0")) {
					showAlertDialog("温馨提示！", resultObject.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void initViews() {
		addressEdit = (EditText) findViewById(R.id.et_address);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		nameEdit = (EditText) findViewById(R.id.et_name);
		postcodeEdit = (EditText) findViewById(R.id.et_postcode);

		provinceSpinner = (Spinner) findViewById(R.id.sp_province);
		citySpinner = (Spinner) findViewById(R.id.sp_city);

		submitButton = (Button) findViewById(R.id.bt_update);
		
		districtSpinner = (Spinner) findViewById(R.id.sp_area);

		streetSpinner = (Spinner) findViewById(R.id.sp_street);

		communitySpinner = (Spinner) findViewById(R.id.sp_community);

		postcodeLayout = (LinearLayout) findViewById(R.id.line_postcode);

		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("添加收货地址");
		
		setupTitleView();

		provinceSpinner.setPrompt("省");
		citySpinner.setPrompt("城市");
		districtSpinner.setPrompt("地区");
		
		streetSpinner.setPrompt("镇");

		communitySpinner.setPrompt("社区");

		submitButton.setText("添加地址");

		streetSpinner.setOnItemSelectedListener(new StreetSelectedListener(JMZX_AddressAddActivity.this));
		communitySpinner.setOnItemSelectedListener(new CommunitySelectedListener(JMZX_AddressAddActivity.this));
		submitButton.setOnClickListener(this);
	}

	private void initDefaults() {
		// 默认项
		provinceValue = "福建";
		cityValue = "泉州";
		districtValue = "石狮";
		
		// While the row is hidden, buildAddParams sends a fixed postcode plus street and community,
		// and onClick skips the postcode check.
		postcodeLayout.setVisibility(View.GONE);

		// 加载省份
		loadProvinces();
	}
	

	/**
	 * The progress dialog is tied to both httpTask and the client before the post starts.
	 */
	final void loadAreas() {
		// 加载地址
		showProgressForTaskAndClient(0, "正在加载中,请稍等...", this.httpTask, httpClient);
		this.httpClient.post(
				"http://api.example/api/get", buildAreaParams(),
				new AddressResponseHandler(JMZX_AddressAddActivity.this));
	}
	
	public RequestParams buildAreaParams() {
		String method = "elnevio.area.list";
		
		// 时间戳
		String timestamp= TimestampUtil.getTimestamp();
				
		// 构造参数表
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", method);
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		pairs[3] = new BasicNameValuePair("fatherid", areaFatherId);
		return RequestSigner.buildSignedParams(pairs);
	}

	/**
	 * 
	 * 功能描述:获取请求参数
	 * 
	 * 参数
	 * 
	 * @return
	 * 
	 * 返回值 List
	 * 
	 */
	public List buildAddParams() {
		
		// One input fills the two fields by separate checks: mobile gets it only when isMobile
		// passes, and phone keeps it only when isPhone passes. An input that passes just isMobile
		// sends mobile=input and phone="".
		String mobile ="";
		// 手机格式判断
		String phone = phoneEdit.getText().toString().trim();
		if(Validator.isMobile(phone)) {
			mobile = phone;
		}
		if(!Validator.isPhone(phone)) {
			phone="";
		}

		String method = "elnevio.address.add";
		// 时间戳
		String timestamp= TimestampUtil.getTimestamp();

		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", method);
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		pairs[3] = new BasicNameValuePair("uid", PrefsUtil.getString(JMZX_AddressAddActivity.this, "uid"));
		pairs[4] = new BasicNameValuePair("province", provinceName.trim());
		pairs[5] = new BasicNameValuePair("city", cityName.trim());
		pairs[6] = new BasicNameValuePair("county", countyName.trim());
		pairs[7] = new BasicNameValuePair("address", addressEdit.getText().toString().trim());

		// 邮编
		if (postcodeLayout.isShown()) {
			pairs[8] = new BasicNameValuePair("post", postcodeEdit.getText()
					.toString().trim());
		}
		else {
			pairs[8] = new BasicNameValuePair("post", "362000");
		}

		pairs[9] = new BasicNameValuePair("name", nameEdit.getText().toString().trim());
		pairs[10] = new BasicNameValuePair("phone", phone);
		pairs[11] = new BasicNameValuePair("mobile", mobile);
		pairs[12] = new BasicNameValuePair("email", "");
		// street and community are appended to the list returned by buildSignedPairs, so they are
		// outside the pairs handed to the signer.
		List paramList = RequestSigner.buildSignedPairs(pairs);
		if(!postcodeLayout.isShown()) {
			paramList.add(new BasicNameValuePair("street", streetId+""));
			paramList.add(new BasicNameValuePair("community", communityId+""));
		}
		return paramList;

	}

	/**
	 * 
	 * @Title: loadCities
	 * @Description: 加载城市列表
	 * @param pcode
	 * @return void
	 */
	public void loadCities(String pcode) {
		// Single quotes in pcode are doubled before it is concatenated into SQL, so O'x becomes
		// O''x; a null pcode becomes the text "null".
		String sqlString = "select * from city where pcode='" + String.valueOf(pcode).replace("'", "''") + "'";
		regionList = regionRepository.query(sqlString);
		RegionAdapter sArrayAdapter = new RegionAdapter(
				JMZX_AddressAddActivity.this, regionList);
		citySpinner.setAdapter(sArrayAdapter);
		// The first key that contains cityValue is selected; for example, a key "泉州市" matches the
		// default "泉州".
		if(!cityValue.equals("")) {
			int len = regionList.size();
			for (int i = 0; i < len; i++) {
				if (((KeyValue) regionList.get(i)).getKey().contains(cityValue)) {
					citySpinner.setSelection(i);
					break;
				}
			}
		}
		
		// 添加城市监听器
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(JMZX_AddressAddActivity.this));
	}

	/**
	 * 
	 * @Title: loadProvinces
	 * @Description: 加载省份列表
	 * @return void
	 */
	public void loadProvinces() {
		String sqlString = "select * from province";
		// This query takes no parameter; the province list always comes from the whole table.
		regionList = regionRepository.query(sqlString);
		RegionAdapter sArrayAdapter = new RegionAdapter(
				JMZX_AddressAddActivity.this, regionList);
		provinceSpinner.setAdapter(sArrayAdapter);

		provinceSpinner.setAdapter(sArrayAdapter);
		
		// The search stops at the first key that contains provinceValue; if no key matches, the
		// spinner keeps its default position.
		if(!provinceValue.equals("")) {
			int len = regionList.size();
			for (int i = 0; i < len; i++) {
				if (((KeyValue) regionList.get(i)).getKey()
						.contains(provinceValue)) {
					provinceSpinner.setSelection(i);
					break;
				}
			}
		}
		
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(JMZX_AddressAddActivity.this));
	}

	public void loadDistricts(String pcode) {
		String sqlString = "select * from district where pcode='" + String.valueOf(pcode).replace("'", "''") + "'";
		// This replaces regionList with the districts of the given parent code.
		regionList = regionRepository.query(sqlString);

		RegionAdapter sArrayAdapter = new RegionAdapter(
				JMZX_AddressAddActivity.this, regionList);
		districtSpinner.setAdapter(sArrayAdapter);
		
		if(!districtValue.equals("")) {
			int len = regionList.size();
			for (int i = 0; i < len; i++) {
				if (((KeyValue) regionList.get(i)).getKey()
						.contains(districtValue)) {
					districtSpinner.setSelection(i);
					break;
				}
			}
		}
		
		districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(JMZX_AddressAddActivity.this));
	}

	@Override
	public void onClick(View v) {
		// Checks stop at the first failure and show a dialog. The address is tested
		// untrimmed, while name, phone and postcode are trimmed.
		if (v == submitButton) {
			// 表单校验
			String name = nameEdit.getText().toString().trim();
			String mobile = phoneEdit.getText().toString().trim();
			String post = postcodeEdit.getText().toString().trim();
			String addr = addressEdit.getText().toString();

			if (name.equals("")) {
				showAlertDialog("温馨提示！", "收件人姓名不为空");
				return;
			}
			if (mobile.equals("")) {
				showAlertDialog("温馨提示！", "联系电话不为空");
				return;
			}
			// 手机格式判断
			if (!Validator.isMobile(mobile)
					&& !Validator.isPhone(mobile)) {
				showAlertDialog("温馨提示！", "联系电话不规范");
				return;
			}
			if (addr.equals("")) {
				showAlertDialog("温馨提示！", "详细地址不为空");
				return;
			}
			// A postcode is required only while its row is shown.
			if (postcodeLayout.isShown()) {
				if(post.equals("")) {
					showAlertDialog("温馨提示！", "邮编不为空");
					return;
				}
			}

			// A new task is created for each submit, and its result goes to submitCallback.
			httpTask = this.createHttpTask();
			this.showProgress(0, "正在加载中,请稍等...", httpClient);
			// 请求参数
			httpTask.execute(this.buildAddParams(), "https://api.example/api/get",
					submitCallback);


		}
	}

	UploadCallback submitCallback = new AddressCallback(this);
	Handler areaHandler = new AddressMessageHandler(JMZX_AddressAddActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jmzx_add_add);
		

		// 初始化页面
		initViews();
		// initDefaults hides the postcode row and loads provinces, so it needs the views bound by
		// initViews.
		initDefaults();
		// Requests the street list for areaFatherId; the reply fills the street spinner.
		loadAreas();

	}


}
