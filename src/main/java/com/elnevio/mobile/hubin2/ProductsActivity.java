/*
 * Shows a paged product list, optionally narrowed to one gsid's catalogue with a horizontal strip
 * of category tabs, and lets the user pick a SKU and add the item to the cart. onCreate reads the
 * filters from the launching Intent, builds the views, fires the list's drop-down refresh and,
 * when a gsid is present, requests the category list. JSON responses feed three parsers:
 * onProductsResponse appends rows to products, parseClasses rebuilds classes, and onSkusResponse
 * opens the SKU picker for currentProduct. The picker's result returns through onActivityResult,
 * which either fetches SKUs first or adds the chosen SKU, to the local cart when logged out or
 * through the cart request otherwise. currentProduct must be set before requestSkus or addToCart,
 * since their parameter builders read it.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.model.Sku;
import com.elnevio.mobile.hubin2.model.Statistic;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsActivity extends BaseActivity{
	/**
	 * Stays empty unless the launching Intent supplies it or onProductsResponse copies it from the
	 * first product; while non-empty, the class strip is requested and the title bar gets a cart
	 * button.
	 */
	String gsid="";
	private  String brandId="";
	/**
	 * productClassId is sent as classid; parentClassId is copied from it in onCreate and chooses
	 * which top-level class's subclasses parseClasses keeps, with 0 meaning every top-level class.
	 */
	int productClassId,parentClassId=0,sortMode=1,cartType=1,filterMode=1;
	String searchTitle,titleShow,level="";
	private ImageView classMoreImage;	
	private GridView classGrid;

	ProgressBar classProgressBar;
	/**
	 * Grows with each loaded page and is compared against itemCount to decide whether more pages
	 * remain.
	 */
	List products = new ArrayList() ;
	/**
	 * Holds Statistic entries used as tabs: count carries the class id and status carries the
	 * label.
	 */
	List classes = new ArrayList() ;
	
	ProductsListAdapter productAdapter;
	ProductClassAdapter  classAdapter=new ProductClassAdapter(this);
	CartHelper cartHelper;
	Product currentProduct;
	/**
	 * Quantity returned by the picker, defaulting to 1; sent as num and stored in currentProduct's
	 * sortOrder.
	 */
	int cartNum;

	Handler productsHandler = new ProductsHandler(this);
	Handler productsErrorHandler= new ProductsErrorHandler(this);
	UploadCallback productsCallback = new ProductsResultListener(this);
	Handler cartHandler = new CartAddedHandler(this);
	
	Handler classHandler = new ProductsClassHandler(this);
	private String orderBy;
	Handler skuHandler= new ProductsSkuHandler(this);
	/**
	 * Rebuilds classes from a class-list response: an "all" entry carrying productClassId first,
	 * then subclasses. With parentClassId 5 and top classes 5 and 7, only class 5's class2list is
	 * added; with parentClassId 0 both are.
	 */
	void parseClasses(Message msg) {
		if (msg.obj != null) {
			JSONObject response;
			try {
				response = new JSONObject(msg.obj.toString());
				// result is read before the code is checked, so a response without a result object
				// throws and is only logged.
				JSONObject result = response.getJSONObject("result");
				if (response.get("response_code").equals("1")) {

					JSONArray classList = result.getJSONArray("listinfo");
					classes.clear();
					Statistic allItem = new Statistic();
					allItem.setCount(productClassId);
					allItem.setStatus("全部");
					classes.add(allItem);
					for (int i = 0; i < classList.length(); i++) {
						JSONObject topClass = classList.getJSONObject(i);
						JSONArray subClasses = topClass.getJSONArray("class2list");
						if(parentClassId==topClass.getInt("id")||parentClassId==0){
							for (int j = 0; j < subClasses.length(); j++) {
								JSONObject subClass = subClasses.getJSONObject(j);
								
								Statistic classItem = new Statistic();
								classItem.setCount(subClass.getInt("id"));
								classItem.setStatus(subClass.getString("classname"));

								classes.add(classItem);
							}
						}
						
					}
					// More than 3 entries means the "all" tab plus at least three subclasses.
					if (classes.size()>3) {
						classMoreImage.setVisibility(View.VISIBLE);
					}else{
						classMoreImage.setVisibility(View.GONE);
					}
                    // Each column takes 150 px plus 6 px spacing, so the grid is sized to hold
                    // every tab in one scrolling row; 4 entries give 624 px.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(classes.size()*156, LinearLayout.LayoutParams.WRAP_CONTENT);

                    classGrid.setLayoutParams(params);
					classGrid.setColumnWidth(150);
					classGrid.setHorizontalSpacing(6);
					classGrid.setStretchMode(GridView.NO_STRETCH);
					classGrid.setNumColumns(classes.size()); // 设置列数量=列表集合数
					classAdapter.notifyDataSetChanged();
					
				} else if (response.get("response_code").equals("0")) {
					showAlertDialog("温馨提示！",result.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * On code "1", type 1 marks the app as connected, selects tab 2, flags the cart as changed and
	 * offers a dialog leading to MainActivity; any other type shows a follow confirmation instead.
	 */
	final void onCartAddResult(String data,final int type){
		try {
			JSONObject response = new JSONObject(data);
			JSONObject result = response.getJSONObject("result");
			if (response.get("response_code").equals("1")) {
				if(type == 1){
					application.setConnected(true);
					application.setTabIndex(2);
					AppState.setCartChanged(true);
					showCustomConfirmDialog("温馨提示！", "加入购物车成功", "去结算", "继续购物", new Intent(this, MainActivity.class));
				}else{
					showAlertDialog("温馨提示！", "关注中成功");
				}
			} else if (response.get("response_code").equals("0")) {
				showAlertDialog("温馨提示！", result.getString("sub_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fields are stored crosswise: product_id goes into brand, picture into detailUrl, danwei into
	 * image, service into minBuy and qymc into title. buildSkuParams and addToCart read getBrand
	 * as the product id, and onSkusResponse reads minBuy.
	 */
	void onProductsResponse(JSONObject data){
		try {
			JSONObject item = data.getJSONObject("products");
            JSONArray listinfo = item.getJSONArray("listinfo");
			int count = listinfo.length();
			for (int i = 0; i < count; i++) {
				Product product = new Product();
                JSONObject jsonObject = listinfo.getJSONObject(i);
				product.setBrand(jsonObject.getString("product_id"));
				product.setModel(jsonObject.getString("productname"));
				product.setPrice(jsonObject.getDouble("price"));
				product.setSoldCount(jsonObject.getInt("sales"));
				product.setDetailUrl(jsonObject.getString("picture"));
				product.setImage(TimestampUtil.nullToEmpty(jsonObject.getString("danwei")));
				product.setMinBuy(jsonObject.getInt("service"));
				product.setGsid(jsonObject.getString("gsid"));
				product.setTitle(jsonObject.getString("qymc"));
				if (gsid==null||gsid.equals("")) {
					gsid=product.getGsid();
				}
				products.add(product);
			}
			// Total across all pages, not the size of this page.
			itemCount = data.getInt("total_results");
			// classes stays empty until a class response succeeds, so every page load repeats the
			// request until one does.
			if (! brandId.equals("")&&classes.size()<1) {
				classGrid.setVisibility(View.VISIBLE);
				classProgressBar.setVisibility(View.VISIBLE);
				classMoreImage.setVisibility(View.VISIBLE);
				requestClasses();
			}
			
			// 20 loaded of 45 keeps the more button visible; 45 of 45 hides it.
			if (products.size() >= itemCount) {
				moreButton.setVisibility(View.GONE);
			} else {
				moreButton.setVisibility(View.VISIBLE);
			}
			progressBar.setVisibility(View.GONE);
			productAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns the SKU array into Sku objects on currentProduct and opens DialogProductPro with
	 * request code 0; onActivityResult acts only on result code 1.
	 */
	void onSkusResponse(Message msg){
		if(msg.obj!=null){
			try {
				JSONObject result = new JSONObject(msg.obj.toString());
				// optJSONArray yields null when result is an object, as in the code "0" branch,
				// which reads it with getJSONObject.
				JSONArray skuArray= result.optJSONArray("result");
				if (result.get("response_code").equals("1")) {
					List skus=new ArrayList() ;
					int count= skuArray.length();
					for (int i = 0; i < count; i++) {
						JSONObject item = skuArray.getJSONObject(i);
						Sku sku=new Sku();
						sku.setSkuId(item.getString("sku_id"));
						sku.setSku(item.getString("sku"));
						sku.setSkuText(item.getString("sku_text"));
						sku.setQuantity(item.getInt("quantity"));
						sku.setPrice(item.getDouble("price"));
						skus.add(sku);
					}
					currentProduct.setSkus(skus);
					Intent intent=new Intent(ProductsActivity.this,DialogProductPro.class);
					intent.putExtra("product", currentProduct);
					// Only a service product (minBuy 1) passes CBUYSendGood, with the value 2.
					if (currentProduct.getMinBuy()==1) {
						intent.putExtra("CBUYSendGood", 2);
					}
					startActivityForResult(intent,0);
				}else if(result.get("response_code").equals("0")){
					showAlertDialog("温馨提示！", result.getJSONObject("result").getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		
	}
/**
 * Returns silently when no uid is stored; otherwise posts mall.cart.add with currentProduct's
 * chosen SKU.
 */
private void addToCart(String productID) {
	if(PrefsUtil.getString(this, "uid").equals("")){
		return;
	}
	showProgressForTaskAndClient(0, "正在加载中,请稍等...",httpTask,httpClient);
	httpClient.post("https://api.shop.example/api/mall",buildAddCartParams(productID),new ProductsResponseHandler(this));
}

		/**
		 * Must run after onCreate has read gsid and titleShow, since the cart button and title
		 * depend on them.
		 */
		private void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
        listView = (DropDownListView)findViewById(R.id.listview);
        classProgressBar= (ProgressBar)findViewById(R.id.progressBar_class);
        classMoreImage= (ImageView)findViewById(R.id.imageView_set);
        classGrid= (GridView)findViewById(R.id.gridview_class);
        classGrid.setAdapter(classAdapter);
        classGrid.setVisibility(View.VISIBLE);
        productAdapter = new ProductsListAdapter(this); 
        listView.setAdapter(productAdapter);
        listView.addFooterView(buildLoadMoreLayout());
        // moreButton is referenced only after the footer from buildLoadMoreLayout has been added.
        moreButton.setOnClickListener(new ProductsLoadMoreListener(this));
        listView.setOnDropDownListener(new ProductsRefreshListener(this));

        setupTitleView();
        if (titleView != null) {
            titleView.setTitle(titleShow);
		}
        if (! gsid.equals("")) {
        	titleView.setRightButton("已点菜单",new CartClickListener(this));
		}
	}

    /**
     * Shows no progress dialog; classProgressBar serves as the indicator.
     */
    private void requestClasses() {
    	httpClient.post("https://api.shop.example/api/mall",buildClassListParams(),new ProductsClassRequestCallback(this));
	}
    final void requestSkus() {
    	showProgress(0, "正在加载中,请稍等...",httpClient);
    	httpClient.post("https://api.shop.example/api/mall",buildSkuParams(),new ProductsSkuRequestCallback(this));
	}
	
	/**
	 * Only the first six of the 20 slots are filled, and skuid is added after signing.
	 */
	public RequestParams buildAddCartParams(String prodId){
        NameValuePair[] pairs = new NameValuePair[20];
        pairs[0] = new BasicNameValuePair("method","mall.cart.add");
        String timestamp = TimestampUtil.getTimestamp();
        pairs[1] = new BasicNameValuePair("appid","YOUR_APP_ID");
        pairs[2] = new BasicNameValuePair("timestamp", timestamp);
        pairs[3] = new BasicNameValuePair("product_id", prodId);
        pairs[4] = new BasicNameValuePair("uid", PrefsUtil.getString(this,"uid"));
        pairs[5] = new BasicNameValuePair("num",cartNum+"");
        RequestParams request = RequestSigner.buildSignedParams(pairs);
		request.put("skuid", TimestampUtil.nullToEmpty(currentProduct.getSpecification()));
        return request;
	}
	/**
	 * orderBy defaults to "sales desc" on the first call and keeps that value afterwards. Returns
	 * a list of pairs rather than RequestParams; gsid and brand are appended after signing.
	 */
	public List buildProductListParams(){
		NameValuePair[] pairs = new NameValuePair[20];
		if (orderBy==null) {
			orderBy="sales desc";
		}
		pairs[0] = new BasicNameValuePair("method","mall.products.list");
		String timestamp = TimestampUtil.getTimestamp();
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp",timestamp);
		pairs[3] = new BasicNameValuePair("classid", productClassId + "");
		pairs[4] = new BasicNameValuePair("level", level);
		pairs[5] = new BasicNameValuePair("title", searchTitle);
		pairs[6] = new BasicNameValuePair("attr", "");
		pairs[7] = new BasicNameValuePair("page_no", pageIndex + "");
		pairs[8] = new BasicNameValuePair("page_size", pageSize + "");
		pairs[9] = new BasicNameValuePair("order_by", orderBy);
		pairs[10] = new BasicNameValuePair("start_price", "");
		pairs[11] = new BasicNameValuePair("end_price", "");
		pairs[12] = new BasicNameValuePair("prom", "");
		List request = RequestSigner.buildSignedPairs(pairs);
        request.add(new BasicNameValuePair("gsid", gsid));
        request.add(new BasicNameValuePair("brand", brandId));
		return request;
	}
	public RequestParams buildClassListParams(){
        NameValuePair[] pairs = new NameValuePair[20];
        pairs[0] = new BasicNameValuePair("method","mall.company.class.list");
        String timestamp = TimestampUtil.getTimestamp();
        pairs[1] = new BasicNameValuePair("appid","YOUR_APP_ID");
        pairs[2] = new BasicNameValuePair("timestamp", timestamp);
        // The gsid value is sent under the uid key.
        pairs[3] = new BasicNameValuePair("uid", gsid);
        RequestParams request = RequestSigner.buildSignedParams(pairs);
        return request;
	}
	public RequestParams buildSkuParams(){
        NameValuePair[] pairs = new NameValuePair[20];
        pairs[0] = new BasicNameValuePair("method","mall.product.sku.get");
        String timestamp = TimestampUtil.getTimestamp();
        pairs[1] = new BasicNameValuePair("appid","YOUR_APP_ID");
        pairs[2] = new BasicNameValuePair("timestamp", timestamp);
        // getBrand holds the product_id from the list response.
        pairs[3] = new BasicNameValuePair("product_id", currentProduct.getBrand());
        RequestParams request = RequestSigner.buildSignedParams(pairs);
        return request;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is handled; a missing sku_id means no SKU was chosen yet, so SKUs are
		// fetched and the picker reopens.
		switch (resultCode) {
		case 1:
			cartNum=data.getIntExtra(Product_detailActivity.EXTRA_CART_NUM, 1);
            String sku_id=data.getStringExtra(Product_detailActivity.EXTRA_SKU_ID);
            String sku_text=data.getStringExtra(Product_detailActivity.EXTRA_SKU_TEXT);

            if (sku_id==null) {
				requestSkus();
			}else {
				// 从sku返回
				currentProduct.setSpecification(sku_id);
				currentProduct.setUnit(sku_text);
				currentProduct.setSortOrder(cartNum);

            	// Logged out, the item goes to the local cart with the same app-state updates as a
            	// successful remote add in onCartAddResult.
            	if(isNotLoggedIn()){
            		// not logged in: keep the item in the local cart
        			if(cartHelper==null)cartHelper=new CartHelper(this);
        			cartHelper.addProduct(currentProduct);
        			application.setConnected(true);
        			application.setTabIndex(2);
        			AppState.setCartChanged(true);
        			cartHandler.sendEmptyMessage(1);
        		}else{
        			addToCart(currentProduct.getBrand());
        		}
			}
   
			break;

		default:
			break;
		}
	}
 
	/**
	 * Absent extras become empty strings so the later equals checks cannot throw on null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		searchTitle = intent.getStringExtra("title");
        if (searchTitle==null) {
			searchTitle="";
		}
		titleShow = intent.getStringExtra("CTITLEShow");
        if (titleShow==null) {
			titleShow="";
		}
		productClassId = intent.getIntExtra("product_classid", 0);
        // A true "seach" extra drops the class filter, so a search covers all classes.
        if (intent.getBooleanExtra("seach", false)) {
			productClassId=0;
		}
        // Copied before any class list loads, so the strip shows the subclasses of the class the
        // activity was opened with.
        parentClassId=productClassId;
        gsid = intent.getStringExtra("C_ProductGsid");
		brandId = intent.getStringExtra("C_ProductBrandid");
        if (gsid==null) {
            gsid="";
        }
        if(brandId==null) {
            brandId="";
        }
        setContentView(R.layout.activity_productlist);
        initViews();
        // Must follow initViews, which creates listView and attaches the refresh listener.
        listView.onDropDown();
       if (gsid!=null&&!gsid.equals("")) {
		    requestClasses();
		}else{
			classGrid.setVisibility(View.GONE);
			classProgressBar.setVisibility(View.GONE);
			classMoreImage.setVisibility(View.GONE);
		}

		
	}


}
