/*
 * Shows one product's details fetched from the mall API and lets the user buy it, add it to the
 * cart or follow it. onCreate reads the product id from the intent, bindViews wires the views and
 * listeners, then requestProductDetail posts a signed request whose reply is handed to
 * ProductDetailRequestCallback; parseProduct fills the shared product and skus fields and the
 * views from such a reply. Quantity and sku choices return through onActivityResult: a signed-in
 * user goes on to requestAddToCart, while a signed-out user's product is stored through
 * CartHelper. Every request goes through the shared httpClient with parameters built and signed by
 * a build*Params method.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.model.Sku;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product_detailActivity extends BaseActivity {
	/**
	 * Intent extra keys read in onActivityResult for the chosen quantity, sku id and sku label.
	 */
	public static String EXTRA_CART_NUM = "C_cartNum";
	public static String EXTRA_SKU_ID = "C_Product_sku";
	public static String EXTRA_SKU_TEXT = "C_Product_sku_text";
	String productId;
	/**
	 * Starts empty and is reset to empty when the result intent carries no sku, so
	 * buildAddToCartParams can test it without a null case.
	 */
	String skuId = "";
	ImageSwitcher imageSwitcher;
	private ImageView leftArrow, rightArrow;
	private TextView nameView, typeView, priceView, attributeView;
	TextView commentView, infoView, referView, phoneView;
	LinearLayout commentLine;
	Button amountButton,buyButton,cartButton;
	Product product = new Product();
	ScrollView scrollView;
	/**
	 * Quantity for the cart request; it stays 1 unless a result intent supplies another value.
	 */
	private int cartNum =1;
	/**
	 * Five slots, one for each of the picture indexes 0 to 4 that parseProduct passes to
	 * loadProductImage.
	 */
	Drawable[] drawables = new Drawable[5];
	CartHelper cartHelper=new CartHelper(this);
	List<Product> products=new ArrayList<Product>();
	List<Sku> skus = new ArrayList<Sku>();
	int imageIndex=0;
	View loadingView;
	String pendingAction = "";
	Handler detailHandler=new ProductDetailHandler(this);
	Handler cartHandler=new AddToCartHandler(this);

	// 异步加载商品图片
	private void loadProductImage(String url,int index){
		// The index travels with the callback so each downloaded drawable can be tied to its own
		// picture position.
		UrlImageViewHelper.loadUrlDrawable(this, url,
				new ProductImageLoadCallback(this,index));
	}	
	/**
	 * Reads the "product" object of a detail reply into the shared product, the views and the skus
	 * list. Any missing key throws JSONException, which is only printed, so every step after the
	 * failing key is skipped and the screen stays partly filled.
	 */
	void parseProduct(JSONObject json) {
		try {
			JSONObject result = json.getJSONObject("product");
			product.setModel(result.getString("productname"));
			nameView.setText(product.getModel());
			typeView.setText(result.getString("classname"));
			// The "danwei" value is stored through setImage and reused below as the unit suffix
			// for the price.
			product.setImage(result.getString("danwei"));
			product.setPrice(result.getDouble("price"));
			product.setMinBuy(result.getInt("service"));
			// 单位是否显示，如果为null,则不显示，如果有，则显示
			if(product.getImage().equals("null")){
				priceView.setText("￥"+ product.getPrice());
			}else{
				priceView.setText("￥" + result.getString("price") + "/"+ product.getImage());
		
			}

			// 价格显示 当单价为0时，则显示价格面议

			if (product.getPrice() == 0f) {
				priceView.setText("面议");
			}
			StringBuffer attribute = new StringBuffer();
			// 产品属性
			JSONArray propertys = result.getJSONArray("propertys");
			int n = propertys.length();
			// 将属性放入到stringbuffer中显示
			for (int i = 0; i < n; i++) {
				JSONObject property = propertys.getJSONObject(i);
				// Each property becomes one "title:value" line; for two properties the view shows
				// two lines, each ending with a newline.
				attribute.append(property.get("title") + ":");
				attribute.append(property.get("value") + "\n");

			}

			// 图片显示
			JSONObject imagesUrl = result.getJSONObject("images");

			// All five downloads start before the URLs are saved, and they finish in any order,
			// which is why each carries its index.
			loadProductImage(imagesUrl.getString("picture"),0);
			loadProductImage(imagesUrl.getString("picture2"), 1);
			loadProductImage(imagesUrl.getString("picture3"),2);
			loadProductImage(imagesUrl.getString("picture4"), 3);
			loadProductImage(imagesUrl.getString("picture5"), 4);

			List<String> images = new ArrayList<String>();
			images.add(imagesUrl.getString("picture"));
			images.add(imagesUrl.getString("picture2"));
			images.add(imagesUrl.getString("picture3"));
			images.add(imagesUrl.getString("picture4"));
			images.add(imagesUrl.getString("picture5"));
			product.setImages(images);
			product.setDetailUrl(imagesUrl.getString("picture"));
			attributeView.setText(attribute.toString());
			product.setGoodComment(result.getInt("goodcomment"));
			product.setMiddleComment(result.getInt("middlecomment"));
			product.setBadComment(result.getInt("badcomment"));
			// For example 8 good, 1 middle and 1 bad comments give the text (10人评价).
			int countComment = product.getGoodComment() + product.getMiddleComment()
					+ product.getBadComment();
			commentView.setText("(" + countComment + "人评价)");
			// 设置商品ID
			product.setBrand(result.getString("product_id"));
			product.setPhone("0000-00000000");
			phoneView.setText(product.getPhone());
			product.setSortOrder(1);
			product.setTitle(result.getString("qymc"));
			product.setDetailUrl(imagesUrl.getString("picture"));
			product.setRemark("");
			// The "service" value is stored as minBuy; 1 marks a service product, which hides the
			// quantity and cart buttons and keeps only the consult action.
			if (product.getMinBuy() == 1) {
				// 如果是服务商品，则只有服务咨询
				buyButton.setText(R.string.product_service);
				amountButton.setVisibility(View.GONE);
				cartButton.setVisibility(View.GONE);
				referView.setText("服务咨询");
			}
			// parseProduct appends here and to skus without clearing, so calling it twice would
			// leave duplicate entries.
			products.add(product);
			
			//获取sku属性值
			JSONArray skuJSON=result.getJSONArray("sku");
			int skuLength=skuJSON.length();
			for(int i=0;i<skuLength;i++){
				JSONObject skuItem=skuJSON.getJSONObject(i);
				Sku sku=new Sku();
				sku.setSkuId(skuItem.getString("sku_id"));
				sku.setSku(skuItem.getString("sku"));
				sku.setSkuText(skuItem.getString("sku_text"));
				sku.setQuantity(skuItem.getInt("quantity"));
				sku.setPrice(skuItem.getDouble("price"));
				skus.add(sku);
			}
			// 详情显示
			product.setContent(result.getString("content"));
			product.setSkus(skus);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Turns an add-to-cart reply (type 1) or a follow reply (any other type) into an alert. The
	 * "result" object is read before the code is checked, so a reply without it throws and shows
	 * nothing; a response_code other than the strings "1" or "0" also shows nothing.
	 */
	void handleAddToCartResult(String content,int type) {
		
		try {
			
			JSONObject json = new JSONObject(content);
			JSONObject cartJSON=json.getJSONObject("result");
			if (json.get("response_code").equals("1")) {//添加成功
				
				if (type==1) {//购物车类型
					// Marks the shared cart state as holding items, the same flag onActivityResult
					// sets for a local cart.
					AppState.cartState=1;
					showAlertDialog("温馨提示！", "加入购物车成功");
				}else {//关注
					showAlertDialog("温馨提示！", "关注中成功");
				}
			} else if (json.get("response_code").equals("0")) {//添加失败
				showAlertDialog("温馨提示！", cartJSON.getString("sub_msg"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		


	}
	

	/**
	 * Must run after setContentView, since every field is looked up in the inflated layout; the
	 * title text comes from the CProduct_qymc preference that onDestroy clears.
	 */
	private void bindViews() {
		scrollView = (ScrollView) findViewById(R.id.scroll);
		loadingView = findViewById(R.id.progressBar_loading);
		leftArrow = (ImageView) findViewById(R.id.imageview_left); // 左箭头
		rightArrow = (ImageView) findViewById(R.id.imageview_right); // 右箭头
		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageS_product); // 产品切换图片
		nameView = (TextView) findViewById(R.id.tv_productname); // 产品名称
		typeView = (TextView) findViewById(R.id.tv_productType); // 产品所属类别
		priceView = (TextView) findViewById(R.id.tv_price); // 产品现价
		commentView = (TextView) findViewById(R.id.tv_comment); // 产品评价数
		attributeView = (TextView) findViewById(R.id.tv_quantily); // 产品属性
		infoView = (TextView) findViewById(R.id.tv_product_info); // 产品详情
		amountButton = (Button) findViewById(R.id.bt_amount);
		buyButton = (Button) findViewById(R.id.bt_buy);  // 购买
		cartButton = (Button) findViewById(R.id.bt_cart); // 加入购物车
		referView = (TextView) findViewById(R.id.tv_refer);
		// Default consult label; parseProduct replaces it for service products.
		referView.setText("电话咨询");
		phoneView = (TextView) findViewById(R.id.tv_phone);
		titleView = (TitleView) findViewById(R.id.title);
		commentLine = (LinearLayout) findViewById(R.id.line_R1_comment);
		titleView.setTitle(PrefsUtil.getString(this, "CProduct_qymc"));
		titleView.setRightButton("关注", new ProductCollectClickListener(this));
		setupTitleView();

		// 按钮事件绑定
		cartButton.setOnClickListener(new ProductDetailActionClickListener(this));
		buyButton.setOnClickListener(new ProductDetailActionClickListener(this));
		phoneView.setOnClickListener(new ProductDetailActionClickListener(this));
		referView.setOnClickListener(new ProductDetailActionClickListener(this));
		commentView.setOnClickListener(new ProductDetailActionClickListener(this));
		commentLine.setOnClickListener(new ProductDetailActionClickListener(this));
		amountButton.setOnClickListener(new ProductDetailActionClickListener(this));
		infoView.setOnClickListener(new ProductDetailActionClickListener(this));
		amountButton.setText("立即购买");
		setupImageSwitcher();

	}

	/**
	 * 设置图片切换View
	 */
	private void setupImageSwitcher() {
		// 图片切换
		imageSwitcher.setFactory(new ImageSwitcherFactory(this));
		// Placeholder image shown until a product picture is switched in.
		imageSwitcher.setImageResource(R.drawable.to_load);
		imageSwitcher.setOnClickListener(new ProductPhotoClickListener(this));
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),  android.R.anim.slide_in_left));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),  android.R.anim.slide_out_right));
		// The same listener type serves both arrows; the boolean tells it whether this is the left
		// arrow.
		leftArrow.setOnClickListener(new ImageSwitchClickListener(this,true));
		rightArrow.setOnClickListener(new ImageSwitchClickListener(this,false));
		
	}

	private void requestProductDetail() {
		
		// Shows progress tied to httpTask and httpClient while the detail request runs.
		showProgressForTaskAndClient(1, "正在加载中,请稍等...", httpTask, httpClient);
		httpClient.post("http://api.mall.example/api/mall", buildProductParams(),
				new ProductDetailRequestCallback(this));

	}
	
	
	/**
	 * 请求服务器，加入购物车
	 */
	private void requestAddToCart(){
		// Without a stored uid the request is silently skipped; onActivityResult sends signed-out
		// users to the local cart before this point.
		if (!PrefsUtil.getString(this, "uid").equals("")
				) {//登录成功，则加入购物车,
			showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask, httpClient);
			httpClient.post("http://api.mall.example/api/mall",buildAddToCartParams(), new ProductDetailCartCallback(this));
		}
	
	}
	
	/**
	 * Like requestAddToCart, posts only when a uid is stored and does nothing otherwise.
	 */
	final void requestCollect(){
		if (!PrefsUtil.getString(this, "uid").equals("")) {
			showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask, httpClient);
			httpClient.post("http://api.mall.example/api/mall",buildCollectParams(), new ProductDetailCollectCallback(this));
		}
	}

	public RequestParams buildProductParams(){
		// Only the first four of the twenty slots are filled; the remaining slots stay null when
		// handed to RequestSigner.
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method","mall.product.get");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp",timestamp);
		params[3] = new BasicNameValuePair("product_id", productId);
		
		return RequestSigner.buildSignedParams(params);
		
	}
	
	/**
	 * 加入购物车参数
	 */
	public RequestParams buildAddToCartParams(){
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method","mall.cart.add");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp",timestamp);
		params[3] = new BasicNameValuePair("product_id", productId);
		params[4]=new BasicNameValuePair("uid", PrefsUtil.getString(this,"uid"));
		params[5]=new BasicNameValuePair("num",String.valueOf(cartNum));
		// skuid is put after signing, so it is not among the pairs passed to RequestSigner.
		RequestParams baseParams=RequestSigner.buildSignedParams(params);
		if (skuId!=null&&!skuId.equals("")) {
			baseParams.put("skuid", skuId);
		}
		return baseParams;
	}
	
	/**
	 * 添加关注参数
	 */
	public RequestParams buildCollectParams(){
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method","mall.collect.add");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp",timestamp);
		params[3] = new BasicNameValuePair("product_id", productId);
		params[4]=new BasicNameValuePair("uid", PrefsUtil.getString(this,"uid"));
		return RequestSigner.buildSignedParams(params);
	}

	/**
	 * Dispatches on resultCode rather than requestCode: 1 carries a cart choice and 4 asks to
	 * follow the product.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		
		case 1:// 回调购物车数量
			// Falls back to a quantity of 1 when the result omits it.
			cartNum=data.getIntExtra(EXTRA_CART_NUM, 1);
			skuId = data.getStringExtra(EXTRA_SKU_ID);
			String skuText=data.getStringExtra(EXTRA_SKU_TEXT);
			// A signed-out user's choice is copied onto the shared product (quantity as sort
			// order, sku id as specification, sku text as unit) and stored locally instead of
			// posted.
			if (isNotLoggedIn() ) {//如果未登陆，则添加到全局购物车
				product.setSortOrder(cartNum);
				product.setSpecification(skuId);
				product.setUnit(skuText);
				if (cartHelper == null)
					cartHelper = new CartHelper(this);
				cartHelper.addProduct(product);
				
				AppState.cartState=1; //设置为有物品在购物车中
				// Message 1 goes to AddToCartHandler; the break returns before any server request.
				cartHandler.sendEmptyMessage(1);
				break;
			}
			if (skuId==null) {
				skuId="";
			}
			
			requestAddToCart();
			
			break;

		case 4: //添加关注
			requestCollect();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		//得到商品id
		productId=getIntent().getStringExtra("product_id");

		bindViews();
		requestProductDetail();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the title preference read in bindViews.
		PrefsUtil.putString(this, "CProduct_qymc", "");
	}

}
