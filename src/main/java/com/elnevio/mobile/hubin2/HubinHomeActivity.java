/*
 * Drives the home screen: a paged ad banner with dot indicators, a fixed four-item menu grid and a
 * brand grid filled from the server. onCreate finds the views, shows ad images cached in
 * preferences, and then posts requests for ads, brands and an app log entry. The ad and brand
 * replies end in handleAdData and handleBrandMessage, which rebuild adViews and extend brandList.
 * The adapters, handlers and listeners are all built with this activity, which holds the lists and
 * views they work on. A scheduler started in onStart and shut down in onStop runs the banner
 * auto-scroll task.
 */
package com.elnevio.mobile.hubin2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Statistic;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HubinHomeActivity extends BaseActivity implements View.OnClickListener {
	private Button refreshButton;
	ProgressBar brandProgress;
	private ProgressBar productProgress;
	ViewPager adPager;
	private GridView brandGrid, homeGrid;
	private ScrollView scrollView;
	
	ViewGroup indicatorContainer;
	RelativeLayout errorLayout;
	private TextView titleText, leftText;
	ImageView[] indicatorViews;
	
	/**
	 * Filled only by initMenuData; each entry keeps its id in count and its label in status.
	 */
	List menuList = new ArrayList();
	/**
	 * Grows with every successful brand reply.
	 */
	List brandList = new ArrayList();
	/**
	 * Set in initMenuData, which must run before onCreate builds HomeIconAdapter from it;
	 * otherwise the adapter would get null.
	 */
	int[] menuIconIds;
	private int[] adDrawableIds;
	/**
	 * Banner pages: initViews adds four placeholders, and handleAdData replaces them with one view
	 * per ad in the reply.
	 */
	List adViews = new ArrayList();
	private HomeBrandAdapter brandAdapter = new HomeBrandAdapter(this);
	private HomeAdPagerAdapter pagerAdapter = new HomeAdPagerAdapter(this);
	Handler pagerHandler = new HomePagerHandler(this);
	private ScheduledExecutorService scheduler;

	int currentPage = 0;

	Handler brandHandler = new HomeBrandMessageHandler(this);
	Handler logHandler = new HomeLogMessageHandler(this);

	/**
	 * Runs with the brand response text. A null msg.obj is ignored. Code "1" appends every
	 * listinfo entry to brandList, and brandList is not cleared first. Code "0" shows sub_msg, and
	 * any other code does nothing. A JSON error shows the error layout with its refresh button.
	 */
	void handleBrandMessage(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				// "result" is read before response_code is checked, so a reply without it throws
				// and ends in the catch below.
				JSONObject resultObject = jsonObject.getJSONObject("result");
				if (jsonObject.get("response_code").equals("1")) {
					JSONArray array = resultObject.getJSONObject("list")
							.getJSONArray("listinfo");
					int length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.getJSONObject(i);
						Statistic entity = new Statistic();
						// The brand id goes into count, the name into status and the picture URL
						// into label.
						entity.setCount(object.getInt("id"));
						entity.setStatus(object.getString("brand"));
						entity.setLabel(object.getString("picture"));
						brandList.add(entity);
					}
					brandAdapter.notifyDataSetChanged();
					brandProgress.setVisibility(View.GONE);
					errorLayout.setVisibility(View.GONE);
					// The height is set again after the new rows reach the adapter, using the same
					// helper as the menu grid.
					TimestampUtil.setGridViewHeight(brandGrid, 4, 30);
					scrollView.scrollTo(0, 0);
				} else if (jsonObject.get("response_code").equals("0")) {
					showAlertDialog("温馨提示！", resultObject.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				brandProgress.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Parses the ad reply. On code "1" it clears adViews and builds one ImageView per result
	 * entry, each with the ad1 background until its picture loads. For example, a reply with six
	 * ads gives six pages, but only the first four URLs and gsids are cached. A reply whose result
	 * is not an array throws before the clear, so the previous pages stay.
	 */
	void handleAdData(String response) {
		String uri, gsid;
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray resultArray = jsonObject.getJSONArray("result");
			if (jsonObject.get("response_code").equals("1")) {
				adViews.clear();
				int length = resultArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject object = resultArray.getJSONObject(i);
					ImageView imageView = new ImageView(this);
					adViews.add(imageView);
					((ImageView) adViews.get(i))
							.setBackgroundResource(R.drawable.ad1);
					uri = object.getString("ad");
					gsid = object.getString("gsid");
					loadAdImage(uri, (ImageView) adViews.get(i));
					// Cache the first four ads for the next start
					if (i == 0) {
						// These numbered keys are the ones initViews reads back at start.
						PrefsUtil.putString(this, "ChubinAdStr1", uri);
						PrefsUtil.putString(this, "ChubinAdGsid1", gsid);
					} else if (i == 1) {
						PrefsUtil.putString(this, "ChubinAdStr2", uri);
						PrefsUtil.putString(this, "ChubinAdGsid2", gsid);
					} else if (i == 2) {
						PrefsUtil.putString(this, "ChubinAdStr3", uri);
						PrefsUtil.putString(this, "ChubinAdGsid3", gsid);
					} else if (i == 3) {
						PrefsUtil.putString(this, "ChubinAdStr4", uri);
						PrefsUtil.putString(this, "ChubinAdGsid4", gsid);
					}
					
					// The adapter is notified on each pass, so the pager sees each view as it is
					// added, and clicks are rebound for the views present so far.
					pagerAdapter.notifyDataSetChanged();
					bindAdClicks();
					adPager.setOnPageChangeListener(new HomePageChangeListener(this));
				}
				scrollView.scrollTo(0, 0);
				bindAdClicks();
			} else if (jsonObject.get("response_code").equals("0")) {

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the picture at uri through UrlImageViewHelper and hands it to a callback built for
	 * the given view.
	 */
	private void loadAdImage(String uri, ImageView imageView) {
		UrlImageViewHelper.loadUrlDrawable(this, uri,
				new HomeBackgroundCallback(this, imageView));
	}

	/**
	 * Builds four menu entries with fixed ids and labels, in the same order as the four icons
	 * listed above.
	 */
	private void initMenuData() {
		menuIconIds = new int[] { R.drawable.xin01,
				R.drawable.xin02, R.drawable.xin03,
				R.drawable.xin04};
		Statistic foodEntity = new Statistic();
		foodEntity.setCount(261);
		foodEntity.setStatus("餐饮美食");
		menuList.add(foodEntity);
		Statistic homeServiceEntity = new Statistic();
		homeServiceEntity.setCount(393);
		homeServiceEntity.setStatus("家政服务");
		menuList.add(homeServiceEntity);
		Statistic freshFoodEntity = new Statistic();
		freshFoodEntity.setCount(266);
		freshFoodEntity.setStatus("生鲜果蔬");
		menuList.add(freshFoodEntity);
		Statistic giftEntity = new Statistic();
		giftEntity.setCount(272);
		giftEntity.setStatus("礼品百货");
		menuList.add(giftEntity);
	}

	/**
	 * Builds one dot indicator per entry of adDrawableIds, with the first marked focused, and four
	 * placeholder ad pages. It then attaches the pager adapter, loads any cached ad URLs and
	 * requests fresh ads.
	 */
	private void initViews() {
		indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
		adPager = (ViewPager) findViewById(R.id.viewPager);
		adDrawableIds = new int[] { R.drawable.ad1, R.drawable.ad1,
				R.drawable.ad1, R.drawable.ad1 };
		
		indicatorViews = new ImageView[adDrawableIds.length];
		for (int i = 0; i < indicatorViews.length; i++) {
			ImageView indicatorView = new ImageView(this);

			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					7, 7);
			indicatorView.setLayoutParams(layoutParams);
			indicatorViews[i] = indicatorView;
			if (i == 0)
				indicatorViews[i]
						.setImageResource(R.drawable.page_indicator_focused);
			else
				indicatorViews[i]
						.setImageResource(R.drawable.page_indicator);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 7;
			params.rightMargin = 7;
			indicatorContainer.addView(indicatorView, params);
		}

		for (int i = 0; i < 4; i++) {
			ImageView imageView = new ImageView(this);
			adViews.add(imageView);
			((ImageView) adViews.get(i))
					.setBackgroundResource(adDrawableIds[0]);
		}
		adPager.setAdapter(pagerAdapter);
		adPager.setOnPageChangeListener(new HomePageChangeListener(this));
		String url1 = PrefsUtil.getString(this, "ChubinAdStr1");
		String url2 = PrefsUtil.getString(this, "ChubinAdStr2");
		String url3 = PrefsUtil.getString(this, "ChubinAdStr3");
		String url4 = PrefsUtil.getString(this, "ChubinAdStr4");
		// Each URL that handleAdData cached is loaded into the placeholder with the same index.
		if (!url1.equals("")) {
			loadAdImage(url1, (ImageView) adViews.get(0));
		}
		if (!url2.equals("")) {
			loadAdImage(url2, (ImageView) adViews.get(1));
		}
		if (!url3.equals("")) {
			loadAdImage(url3, (ImageView) adViews.get(2));
		}
		if (!url4.equals("")) {
			loadAdImage(url4, (ImageView) adViews.get(3));
		}
		// Placeholders and cached images are in place before the request, so the banner has
		// content while the reply is pending.
		requestAds();
		bindAdClicks();
	}

	/**
	 * Gives each page a listener that carries its index. It must run again whenever adViews is
	 * rebuilt, because new views start with no listener.
	 */
	private void bindAdClicks() {
		for (int i = 0; i < adViews.size(); i++) {
			((ImageView) adViews.get(i))
					.setOnClickListener(new HomeAdClickListener(this, i));
		}
	}

	private void requestAds() {
		httpClient.post("http://api.mall.example/api/mall", buildAdParams(),
				new HomeAdResponseHandler(this));
	}

	private void requestBrands() {
		httpClient.post("http://api.mall.example/api/mall", buildBrandParams(),
				new HomeBrandResponseHandler(this));
	}

	private RequestParams buildBrandParams() {
		// Twenty slots, of which only the first three are set. The rest stay null, and the whole
		// array goes to buildSignedParams, which returns the request params.
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair(
				"method", "mall.brand.list");
		String timestamp = TimestampUtil.getTimestamp();
		pairs[1] = new BasicNameValuePair(
				"appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair(
				"timestamp", timestamp);
		return RequestSigner.buildSignedParams(pairs);
	}

	/**
	 * Posts through a new AsyncHttpClient of its own rather than the shared httpClient.
	 */
	private void sendAppLog() {
		new AsyncHttpClient().post("http://api.mall.example/api/get",
				buildLogParams(), new HomeLogResponseHandler(this));
	}

	public RequestParams buildAdParams() {
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair(
				"method", "mall.ads.get");
		String timestamp = TimestampUtil.getTimestamp();
		pairs[1] = new BasicNameValuePair(
				"appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair(
				"timestamp", timestamp);
		pairs[3] = new BasicNameValuePair(
				"id", "");
		return RequestSigner.buildSignedParams(pairs);
	}

	@Override
	public void showProgressDialog(int id) {
		super.showProgressDialog(id);
		// Only requestCodeDownloading builds a dialog here. Other ids get only what super does.
		switch (id) {
		case requestCodeDownloading:
			progressDialog = new ProgressDialog(HubinHomeActivity.this);
			progressDialog.setMessage(getText(R.string.dialog_downloading_msg));
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(100);
			progressDialog.setProgress(0);
			progressDialog.show();
			// The download starts once the dialog is on screen, and the cancel listener is
			// attached after both.
			updater.startDownload();
			progressDialog
					.setOnCancelListener(new HomeCancelListener(this));
			break;
		}
	}

	public RequestParams buildLogParams() {
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair(
				"method", "elnevio.app.log");
		String timestamp = TimestampUtil.getTimestamp();
		pairs[1] = new BasicNameValuePair(
				"appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair(
				"timestamp", timestamp);
		pairs[3] = new BasicNameValuePair(
				"type", "1");
		// Device fields: the IMEI comes from TimestampUtil, and the model and OS release come from
		// Build.
		pairs[4] = new BasicNameValuePair(
				"imei", TimestampUtil.getImei(this));
		pairs[5] = new BasicNameValuePair(
				"mname", Build.MODEL);
		pairs[6] = new BasicNameValuePair("os",
				Build.VERSION.RELEASE);
		RequestParams params = RequestSigner
				.buildSignedParams(pairs);
		// uid is added after signing, so it is not among the pairs passed to buildSignedParams.
		params.put("uid", PrefsUtil.getString(this, "uid"));
		return params;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hubin_home);
		initMenuData();
		scrollView = (ScrollView) findViewById(R.id.scrcoll_R1);
		homeGrid = (GridView) findViewById(R.id.gridview_home);
		brandGrid = (GridView) findViewById(R.id.gridview_brand);
		HomeIconAdapter mainAdapter = new HomeIconAdapter(this, menuIconIds);
		homeGrid.setAdapter(mainAdapter);
		TimestampUtil.setGridViewHeight(homeGrid, 4, 0);
		brandGrid.setAdapter(brandAdapter);
		errorLayout = (RelativeLayout) findViewById(R.id.relative_error_brand);
		brandProgress = (ProgressBar) findViewById(R.id.progressBar_brand);
		productProgress = (ProgressBar) findViewById(R.id.progressBar_product);

		refreshButton = (Button) findViewById(R.id.bt_refreshbrand);
		titleText = (TextView) findViewById(R.id.tv_title);
		leftText = (TextView) findViewById(R.id.tv_left);
		leftText.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		// Runs after the grids, progress bars and error layout are found; it also starts the ad
		// request.
		initViews();
		titleText.setText("湖滨365云社区便民服务系统");
		checkUpdate(false);

		// These requests go out last, once every view that handleBrandMessage touches has been
		// assigned.
		requestBrands();
		sendAppLog();
	}

	public void onClick(View view) {
		if (view == leftText) {
			startActivity(new Intent(HubinHomeActivity.this,
					HubinSotfQrActivity.class));
		}
		if (view == refreshButton) {
			// The progress bar shows again while the new brand request is pending.
			brandProgress.setVisibility(View.VISIBLE);
			requestBrands();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The application's connected flag is set to false on every resume.
		Hubin2Application app = (Hubin2Application) getApplicationContext();
		if (!app.getConnected()) {
			app.setConnected(false);
		} else {
			app.setConnected(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitConfirm();
		}
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new executor is made on each start because onStop shuts the old one down. The task
		// first runs after one second, then every two seconds.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new HomeAutoScrollTask(this), 1, 2,
				TimeUnit.SECONDS);
	}

	@Override
	protected void onStop() {
		scheduler.shutdown();
		super.onStop();
	}

}
