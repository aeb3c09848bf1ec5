/*
 * Lets the user edit, delete or make default one saved delivery address that arrives through the
 * launching intent. onCreate binds the views, fills the form from that address and then requests
 * the area list under a fixed root id. A reply fills the street spinner the first time and the
 * community spinner on later replies, preselecting the saved street and community ids. Province,
 * city and district spinners are filled from local tables through CartHelper, and each preselects
 * the saved name by substring match. Edits are checked by validateInput and sent as signed
 * name-value pairs; the delete and default requests send only the address id and the stored uid.
 */
package com.elnevio.mobile.hubin2;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.adapter.AddressItemAdapter;
import com.elnevio.mobile.hubin2.adapter.RegionAdapter;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.KeyValue;
import com.elnevio.mobile.hubin2.model.SetAddress;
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

public class JMZX_AddressMActivity extends BaseActivity {
    private EditText addressEdit;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText postcodeEdit;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner areaSpinner;
    Button deleteButton;
    Button updateButton;

    /**
     * Local region database, queried with raw SQL by the province, city and district loaders.
     */
    private CartHelper dbHelper = new CartHelper(this);
    SetAddress address;
    /**
     * Region names sent as province, city and county in the edit request; they start empty.
     */
    String province = "";
    String city = "";
    String county = "";
    /**
     * Names taken from the stored address, used only to preselect the matching spinner entry; an
     * empty value skips preselection.
     */
    String savedProvince = "";
    String savedCity = "";
    String savedCounty = "";
    /**
     * Shared by all three region loaders; each load replaces it with the rows for the spinner it
     * just filled, so it holds whichever level was loaded last.
     */
    private List regionList;
    LinearLayout postcodeLayout;
    Spinner streetSpinner;
    Spinner communitySpinner;
    /**
     * True until the first successful area-list reply is handled; decides whether a reply fills
     * streets or communities.
     */
    private boolean firstLoad = true;
    /**
     * Statistic is reused for areas: count holds the area id and status holds its name.
     */
    List<Statistic> streets = new ArrayList<Statistic>();
    List<Statistic> communities = new ArrayList<Statistic>();
    /**
     * Saved street and community ids from the address; used to preselect spinner entries and, when
     * the postcode row is hidden, sent with edits.
     */
    int streetId;
    int communityId;
    /**
     * Parent id sent as fatherid when requesting the area list.
     */
    String rootAreaId = "1458";
    /**
     * Each handler and the callback receive this activity when they are built.
     */
    Handler loadHandler = new AddressMMessageHandler(this);
    Handler deleteHandler = new AddressDeleteResultHandler(this);
    Handler editResultHandler = new AddressUpdateResultHandler(this);
    Handler editErrorHandler = new AddressErrorHandler(this);

    UploadCallback callback = new AddressMCallback(this);

    Handler defaultResultHandler = new AddressDefaultResultHandler(this);

    /** 处理地区列表的返回数据：首次加载填充街道，之后填充小区 **/
    void handleResponse(Message msg) {
        // msg.obj is read as the JSON text of the area-list reply; a null obj is ignored.
        if (null != msg.obj) {
            try {
                JSONObject jResponse = new JSONObject(msg.obj.toString());
                // result is read before response_code is checked, so a reply without a result
                // object throws and is only logged.
                JSONObject result = jResponse.getJSONObject("result");
                // Code "1" is success and code "0" shows the server's sub_msg; any other code
                // changes nothing.
                if (jResponse.get("response_code").equals("1")) {
                    JSONArray listinfo = result.getJSONArray("listinfo");
                    // Communities are cleared on every successful reply, while streets are only
                    // appended to, and only on the first one.
                    communities.clear();
                    int length = listinfo.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject areaJson = listinfo.getJSONObject(i);
                        Statistic area = new Statistic();
                        area.setCount(areaJson.getInt("id"));
                        area.setStatus(areaJson.getString("name"));

                        // For example, a first reply with ids 5 and 7 adds both to streets; a
                        // later reply with id 9 replaces the community list with that one entry.
                        if (firstLoad) {
                            streets.add(area);
                        } else {
                            communities.add(area);
                        }
                    }
                    if (firstLoad) {
                        AddressItemAdapter streetAdapter = new AddressItemAdapter(
                                this, streets);
                        streetSpinner.setAdapter(streetAdapter);
                        int streetLength = streets.size();
                        // Selects the first street whose id equals streetId; with no match the
                        // spinner keeps the adapter's first entry.
                        for (int i = 0; i < streetLength; i++) {
                            Statistic st = (Statistic) streets.get(i);
                            if (st.getCount() == streetId) {
                                streetSpinner.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        AddressItemAdapter communityAdapter = new AddressItemAdapter(
                                this, communities);
                        communitySpinner.setAdapter(communityAdapter);
                        int communityLength = communities.size();
                        for (int i = 0; i < communityLength; i++) {
                            Statistic st = (Statistic) communities.get(i);
                            if (st.getCount() == communityId) {
                                communitySpinner.setSelection(i);
                                break;
                            }
                        }
                    }

                    // Cleared after either branch, so every later reply goes to communities.
                    firstLoad = false;

                } else if (jResponse.get("response_code").equals("0")) {
                    showAlertDialog("温馨提示！", result.getString("sub_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** 初始化控件 **/
    private void initViews() {
        addressEdit = (EditText) findViewById(R.id.et_address);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        nameEdit = (EditText) findViewById(R.id.et_name);
        postcodeEdit = (EditText) findViewById(R.id.et_postcode);
        provinceSpinner = (Spinner) findViewById(R.id.sp_province);
        citySpinner = (Spinner) findViewById(R.id.sp_city);
        areaSpinner = (Spinner) findViewById(R.id.sp_area);
        deleteButton = (Button) findViewById(R.id.bt_delete_Add);
        updateButton = (Button) findViewById(R.id.bt_update_Add);
        streetSpinner = (Spinner) findViewById(R.id.sp_street);
        communitySpinner = (Spinner) findViewById(R.id.sp_community);
        postcodeLayout = (LinearLayout) findViewById(R.id.line_postcode);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("地址管理");

        setupTitleView();

        // 街道选择事件
        streetSpinner
                .setOnItemSelectedListener(new AddressMStreetSelectedListener(this));

        // 小区选择事件
        communitySpinner
                .setOnItemSelectedListener(new AddressMCommunitySelectedListener(this));

        deleteButton.setOnClickListener(new AddressMClickListener(this));
        updateButton.setOnClickListener(new AddressMClickListener(this));
        
        titleView.setRightButton("设置默认", new AddressSubmitClickListener(this));
    }

    /** 填充地址数据 **/
    private void fillForm() {
        addressEdit.setText(address.getAddress());
        postcodeEdit.setText(address.getPost());
        // Shows the mobile number when there is one and the landline otherwise; getMobile must not
        // return null here.
        if (address.getMobile().equals("")) {
            phoneEdit.setText(address.getPhone());
        } else {
            phoneEdit.setText(address.getMobile());
        }
        nameEdit.setText(address.getName());

        // These are stored before populateProvinces runs so that each loader can preselect the
        // saved name.
        savedProvince = address.getProvince();
        savedCity = address.getCity();
        savedCounty = address.getCounty();

        // 加载省市区
        streetId = address.getStreet();
        communityId = address.getCommunity();
        // Only the province list is loaded here.
        populateProvinces();
    }

    /**
     * 验证数据
     * 
     * @return 是否通过验证
     */
    final boolean validateInput() {
        // Checks run in order and stop at the first failure, which shows one alert and returns
        // false; e.g. name "Li" with phone "abc" fails both isMobile and isPhone and shows
        // 联系电话不规范.
        boolean valid = false;
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String postcode = postcodeEdit.getText().toString().trim();
        String detailAddress = addressEdit.getText().toString();
        if (name.equals("")) {
            showAlertDialog("温馨提示！", "收件人姓名不为空");
        } else if (phone.equals("")) {
            showAlertDialog("温馨提示！", "联系电话不为空");
        } else if (!Validator.isMobile(phone) && !Validator.isPhone(phone)) {
            showAlertDialog("温馨提示！", "联系电话不规范");
        } else if (detailAddress.equals("")) {
            showAlertDialog("温馨提示！", "详细地址不为空");
        } else {
            // The postcode is only required while its row is visible; when it is hidden,
            // buildEditParams sends the street and community ids instead.
            if (postcodeLayout.isShown()) {
                if (postcode.equals("")) {
                    showAlertDialog("温馨提示！", "邮编不为空");
                } else if (!Validator.isPostcode(postcode)) {
                    showAlertDialog("温馨提示！", "邮编不规范");
                } else {
                    valid = true;
                }
            } else {
                valid = true;
            }
        }
        return valid;
    }

    /** 设置默认地址 **/
    final void setDefaultAddress() {
        // Posts the signed default-set request built from the current address id.
        httpClient.post("http://api.mall.example/api/get", buildDefaultParams(),
                new AddressDefaultHttpHandler(this));
    }

    /** 删除地址 **/
    final void deleteAddress() {
        // 设置请求参数
        RequestParams params = buildDeleteParams();
        // Posts the signed delete request for the current address id.
        httpClient.post("http://api.mall.example/api/get", params, new AddressDeleteHttpHandler(this));
    }

    /** 加载地区列表 **/
    final void loadRootAreas() {
        // 显示提示框
        this.showProgressForTaskAndClient(0, "正在加载中,请稍等...",
                httpTask, httpClient);

        // 设置请求参数
        RequestParams params = buildAreaParams();
        httpClient.post("http://api.mall.example/api/get", params,
                new AddressMHttpHandler(this));
    }

    /** 设置默认地址的请求参数 **/
    public RequestParams buildDefaultParams() {
        // The array has 20 slots but only the first five are filled; the rest stay null when it is
        // passed to the signer.
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method",
                "elnevio.address.default.set");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("aid", address.getId() + "");
        // uid is read from preferences under the key "uid".
        params[4] = new BasicNameValuePair("uid", PrefsUtil.getString(this, "uid"));

        return RequestSigner.buildSignedParams(params);
    }

    /**
     * 根据省加载省下城市
     * 
     * @param pcode
     *            省id
     */
    public void loadCities(String pcode) {
        // sqlEscapeString wraps pcode in single quotes and doubles any quotes inside it, so pcode
        // 35 becomes where pcode='35'.
        String sql = "select * from city where pcode="
                + DatabaseUtils.sqlEscapeString(pcode);
        regionList = dbHelper.query(sql);
        RegionAdapter cityRegionAdapter = new RegionAdapter(this, regionList);
        citySpinner.setAdapter(cityRegionAdapter);
        // Preselects the first city whose key contains savedCity, e.g. a saved 厦门 matches the key
        // 厦门市.
        if (!savedCity.equals("")) {
            int length = regionList.size();
            for (int i = 0; i < length; i++) {
                KeyValue region = (KeyValue) regionList.get(i);
                if (region.getKey().contains(savedCity)) {
                    citySpinner.setSelection(i);
                    break;
                }
            }
        }
        // The listener is attached only after the adapter and preselection are in place.
        citySpinner.setOnItemSelectedListener(new AddressMCitySelectedListener(this));
    }

    /**
     * Same five parameters as buildDefaultParams, differing only in the method name.
     */
    public RequestParams buildDeleteParams() {
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "elnevio.address.del");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("aid", address.getId() + "");
        params[4] = new BasicNameValuePair("uid", PrefsUtil.getString(this, "uid"));

        return RequestSigner.buildSignedParams(params);
    }

    /**
     * 根据市加载市下地区
     * 
     * @param pcode
     *            市id
     */
    public void loadDistricts(String pcode) {
        String sql = "select * from district where pcode="
                + DatabaseUtils.sqlEscapeString(pcode);
        regionList = dbHelper.query(sql);
        RegionAdapter districtRegionAdapter = new RegionAdapter(this, regionList);
        areaSpinner.setAdapter(districtRegionAdapter);
        if (!savedCounty.equals("")) {
            int length = regionList.size();
            for (int i = 0; i < length; i++) {
                KeyValue region = (KeyValue) regionList.get(i);
                // Because the match is by substring, the first key that contains savedCounty wins,
                // even if a later key matches it exactly.
                if (region.getKey().contains(savedCounty)) {
                    areaSpinner.setSelection(i);
                    break;
                }
            }
        }
        // 地区选择事件
        areaSpinner
                .setOnItemSelectedListener(new AddressMDistrictSelectedListener(this));
    }

    public List buildEditParams() {
        String phone = phoneEdit.getText().toString().trim();
        // A mobile number replaces address.mobile and anything else clears it; address.phone is
        // overwritten only by a landline, so entering a mobile leaves the old landline in the
        // request.
        address.setMobile(Validator.isMobile(phone) ? phone : "");
        if (Validator.isPhone(phone))
            address.setPhone(phone);
        // Slots 0 to 13 are filled and the remaining slots stay null.
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "elnevio.address.edit");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("aid", address.getId() + "");
        params[4] = new BasicNameValuePair("uid", PrefsUtil.getString(this, "uid"));
        params[5] = new BasicNameValuePair("province", province.trim());
        params[6] = new BasicNameValuePair("city", city.trim());
        params[7] = new BasicNameValuePair("county", county.trim());
        params[8] = new BasicNameValuePair("address",
                addressEdit.getText().toString().trim());

        if (postcodeLayout.isShown()) {
            params[9] = new BasicNameValuePair("post", postcodeEdit.getText()
                    .toString().trim());
        } else {
            // While the postcode row is hidden, this fixed postcode is sent and the field's text
            // is ignored.
            params[9] = new BasicNameValuePair("post", "362000");
        }

        params[10] = new BasicNameValuePair("name", nameEdit.getText()
                .toString().trim());

        params[11] = new BasicNameValuePair("phone", address.getPhone());
        params[12] = new BasicNameValuePair("mobile", address.getMobile());

        params[13] = new BasicNameValuePair("email", "");

        List list = RequestSigner.buildSignedPairs(params);

        // street and community are appended to the list the signer returns, not placed in the
        // array passed to it, and only while the postcode row is hidden; e.g. streetId 12 is sent
        // as street=12.
        if (!postcodeLayout.isShown()) {
            list.add(new BasicNameValuePair("street", streetId + ""));
            list.add(new BasicNameValuePair("community", communityId + ""));
        }

        return list;
    }

    /** 加载省 **/
    public void populateProvinces() {
        // Reads every province row, with no filter.
        String sql = "select * from province";
        regionList = dbHelper.query(sql);
        RegionAdapter regionAdapter = new RegionAdapter(this, regionList);
        provinceSpinner.setAdapter(regionAdapter);
        provinceSpinner.setAdapter(regionAdapter);
        if (!savedProvince.equals("")) {
            int length = regionList.size();
            for (int i = 0; i < length; i++) {
                KeyValue region = (KeyValue) regionList.get(i);
                if (region.getKey().contains(savedProvince)) {
                    provinceSpinner.setSelection(i);
                    break;
                }
            }
        }
        // 省选择事件
        provinceSpinner
                .setOnItemSelectedListener(new AddressMProvinceSelectedListener(this));
    }

    /** 结构加载地区的请求参数 **/
    public RequestParams buildAreaParams() {
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "elnevio.area.list");
        String timestamp = TimestampUtil.getTimestamp();
        
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        // fatherid is always rootAreaId, whatever is selected on screen.
        params[3] = new BasicNameValuePair("fatherid", rootAreaId);
        return RequestSigner.buildSignedParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jmzx_add_m);
        // The intent must carry a SetAddress under "address", because fillForm reads it with no
        // null check; views are bound before the form is filled, and the saved street and
        // community ids are set before the area request goes out.
        address = (SetAddress) getIntent().getParcelableExtra("address");

        // 初始化控件
        initViews();

        // 填充地址数据
        fillForm();

        // 加载地区列表
        loadRootAreas();
    }
}
