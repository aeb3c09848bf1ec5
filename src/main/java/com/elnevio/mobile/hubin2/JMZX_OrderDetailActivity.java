/*
 * Shows one order's details. The order number comes from the launching intent; loadOrder shows a
 * progress display and posts a signed mall.order.get request, and the response handler created
 * with this activity passes the reply to parseJson. parseJson copies the order fields into order
 * and builds products, and bindOrder then writes the text views, shows the scroll view and
 * refreshes the product adapter. onActivityResult updates products when a child screen returns an
 * edited product or reports new ratings.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Order;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  订单信息(信息，产品列表，供货方)
 * 
 *
 */
public class JMZX_OrderDetailActivity extends BaseActivity {
	private ScrollView scrollView;
	private TextView infoView;
	private TextView freightView;
	private TextView serveView;
	private TextView addressView;//收货地址
	private TextView amountView;//下单金额
	private TextView sellerView;//供货方
	private TextView orderAmountView;
	TextView phoneView;
	/**
	 * Filled by parseJson; several setters hold fields unrelated to their names, and bindOrder
	 * reads them back through the same getters.
	 */
	Order order=new Order();
	/**
	 * Index used by the result-code-6 branch of onActivityResult.
	 */
	int position;
	private OrderDetailProductAdapter productAdapter=new OrderDetailProductAdapter(this);
	String orderNo;
	/**
	 * Shared with order through setProducts and changed in place by onActivityResult; each
	 * product's sales value holds its own index in this list.
	 */
	List<Product>products=new ArrayList<Product>();

	Handler successHandler=new OrderDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jmzx_ordersoon_d);


		// Read before loadOrder because buildOrderParams sends it as orderno.
		orderNo=getIntent().getStringExtra("orderno");
		initViews();
		loadOrder();
		listView.setDropDownStyle(false);
	}

	private void initViews(){
		amountView=(TextView)findViewById(R.id.tv_amount);
		orderAmountView=(TextView)findViewById(R.id.tv_order_amount);
		scrollView=(ScrollView)findViewById(R.id.scrcoll_R1);
		infoView=(TextView)findViewById(R.id.tv_order_info);
		freightView=(TextView)findViewById(R.id.tv_order_feight);
		serveView=(TextView)findViewById(R.id.tv_order_serve);
		addressView=(TextView)findViewById(R.id.tv_order_address);
		phoneView=(TextView)findViewById(R.id.tv_phone);
		sellerView=(TextView)findViewById(R.id.tv_seller);
		serveView.setText("");
		listView=(DropDownListView)findViewById(R.id.listview);
		titleView=(TitleView)findViewById(R.id.title);
		titleView.setTitle("订单详情");
		setupTitleView();
		listView.setAdapter(productAdapter);
		// Stays hidden until bindOrder has filled every view, so a failed parse leaves the details
		// hidden.
		scrollView.setVisibility(View.GONE);
		setupPhone();
	}

	/**
	 * u_type and return_type are fixed, so this screen always requests the buyer's detailed view
	 * of orderNo.
	 */
	public RequestParams buildOrderParams(){
		// the array is larger than the pairs filled in; unused slots stay null
		NameValuePair[] pairs=new NameValuePair[20];
		pairs[0]=new BasicNameValuePair("method","mall.order.get");
		String timestamp=TimestampUtil.getTimestamp();
		pairs[1]=new BasicNameValuePair("appid","YOUR_APP_ID");
		pairs[2]=new BasicNameValuePair("timestamp",timestamp);
		pairs[3]=new BasicNameValuePair("orderno",orderNo);
		pairs[4]=new BasicNameValuePair("uid",PrefsUtil.getString(this, "uid"));
		pairs[5]=new BasicNameValuePair("u_type","buyer");
		pairs[6]=new BasicNameValuePair("return_type", "detail");
		return RequestSigner.buildSignedParams(pairs);
	}
	private void setupPhone(){

		phoneView.setText("0000-00000000");
		phoneView.setOnClickListener(new DialPhoneClickListener(this));
	}

	private void loadOrder(){
		showProgressForTaskAndClient(1, "正在加载中,请稍等...", httpTask, httpClient);
		httpClient.post("http://api.shop.example/api/mall",buildOrderParams(),new OrderDetailResponseHandler(this));
	}

	void parseJson(JSONObject result){
		try {
			JSONObject orderJson=result.getJSONObject("order");
			// Mapping to keep in mind: addtime goes into paymentId, seller_qymc into
			// shippingAddress, buyer into createTime, the trimmed addrress value into payTime, and
			// seller_addrress into finishTime.
			order.setOrderId(orderJson.getString("orderno"));
			order.setTotalPrice(orderJson.getDouble("amount"));
			order.setPaymentId(TimestampUtil.nullToEmpty(orderJson.getString("addtime")));
			order.setStatus(orderJson.getInt("flag"));
			order.setShippingAddress(TimestampUtil.nullToEmpty(orderJson.getString("seller_qymc")));
			order.setCreateTime(TimestampUtil.nullToEmpty(orderJson.getString("buyer")));
			order.setChannel(TimestampUtil.nullToEmpty(orderJson.getString("paytime")));
			order.setTime(TimestampUtil.nullToEmpty(orderJson.getString("oktime")));
			order.setPayTime(TimestampUtil.nullToEmpty(orderJson.getString("addrress").trim()));
			order.setCode("0000-00000000");
			order.setTag(TimestampUtil.nullToEmpty(orderJson.getString("seller_mobile")));
			order.setFreight(orderJson.getDouble("freight"));//运费
			order.setDiscount(orderJson.getDouble("offer"));//优惠
			order.setFinishTime(TimestampUtil.nullToEmpty(orderJson.getString("seller_addrress")));//供货方地址

			// The payable amount is total plus freight plus offer, summed with two add calls:
			// amount 100, freight 8 and offer 0 give 108, which bindOrder shows as the paid
			// amount.
			double amount=TimestampUtil.add(TimestampUtil.add(order.getTotalPrice(), order.getFreight()), order.getDiscount());
			order.setAmount(amount);

			order.setCategory(orderJson.getInt("tflag"));
			order.setQuantity(orderJson.getInt("paytype"));

			JSONArray array=orderJson.getJSONArray("products");
			int len=array.length();
			for (int i = 0; i<len; i++) {
				JSONObject productJson=array.getJSONObject(i);
				Product product=new Product();
				// The loop index is kept in sales so that onActivityResult can put an edited
				// product back in the same slot.
				product.setSales(i);
				product.setBrand(productJson.getString("product_id"));
				product.setModel(productJson.getString("productname"));
				product.setDetailUrl(productJson.getString("picture"));
				product.setPrice(productJson.getDouble("price"));
				product.setSortOrder(productJson.getInt("quantity"));
				product.setServiceHours(productJson.getString("servicehours"));//服务标签
				product.setVideoUrl(productJson.getString("askserver"));
				// rating goes into stockLimit and opid into maxBuy; the comment screen treats a
				// stockLimit of 0 as not yet rated.
				product.setStockLimit(productJson.getInt("rating"));
				product.setMaxBuy(productJson.getInt("opid"));
				products.add(product);
			}
			order.setProducts(products);
			TimestampUtil.setListViewHeight(listView);
			bindOrder();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	private void bindOrder(){
		String statusText=TimestampUtil.getStatusText(order.getStatus());
		// Category comes from tflag, and a value of 1 replaces whatever text the status flag
		// mapped to with the fixed refund-success text.
		if(order.getCategory()==1){
			statusText="退款成功";
		}


		infoView.setText("订单号:"+order.getOrderId()
				+"\n订单状态:"+statusText
				+"\n时间："+order.getPaymentId());
		amountView.setText("￥"+order.getTotalPrice());

		StringBuffer freightText=new StringBuffer();
		// Positive freight shows its amount and exactly zero shows the free-shipping text; a
		// negative value shows nothing before the discount, which is always appended.
		if(order.getFreight()>0){
			freightText.append("￥"+order.getFreight());//运费
		}else if (order.getFreight()==0) {
			freightText.append("免运费,");
		}
		freightText.append("优惠:"+order.getDiscount());//优惠
		freightView.setText(freightText.toString());//运费

		sellerView.setText("卖家"+":"+order.getShippingAddress());//供货方



		phoneView.setText("0000-00000000");//电话

			        String address=order.getPayTime();
			        // The stored address is split on the full-width comma; for parts a, b and c
			        // the first part a becomes the delivery address and the last part c is shown
			        // after the buyer name. split drops trailing empty parts, so the length is 0
			        // only when the text is made of those commas alone, and that case falls to the
			        // plain-text branch.
			        String[]addressParts= address.split("，");
			        for (int i = 0; i<addressParts.length; i++) {



			        }
			              if(addressParts.length>0){
       	 // Server strings pass through TextUtils.htmlEncode before Html.fromHtml, so any markup
       	 // inside them is shown as text and not interpreted.
       	 String html="<font face='HelveticaNeue-CondensedBold'"+"size="+22+" color='"+"#000000"+"'>"+"居民:"+TextUtils.htmlEncode(String.valueOf(order.getCreateTime()))+"       "+TextUtils.htmlEncode(addressParts[addressParts.length-1])+"</font>"
       	 		+"<br></br>"+"<font face='HelveticaNeue-CondensedBold' size="+17+" color='"+"#000000"+"'>收货地址:"+"</font> "
       	 		+"<font face='HelveticaNeue-CondensedBold' size="+17+" color='"+"#000000"+"'>"+TextUtils.htmlEncode(addressParts[0])+"</font> ";//收货地址

       	 	  	 addressView.setText(Html.fromHtml(html));
			              }else{
			            addressView.setText("居民信息："+"\n"+order.getPayTime());
			              }





		//若为面议则不显示实付金额
		orderAmountView.setText("￥"+order.getAmount());//实付金额
		// The test uses the order total, not the computed amount, so a zero total shows the
		// negotiable-price text in both fields even when freight is added.
		if(order.getTotalPrice()==0.0){
			orderAmountView.setText("面议");
			amountView.setText("面议");
		}



		scrollView.setVisibility(View.VISIBLE);
		productAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK the returned product goes back in at the index stored in its sales value,
		// replacing the old entry in the list shared with order.
		if(resultCode==RESULT_OK){
			Product product=data.getParcelableExtra("product");
			products.set(product.getSales(), product);
			productAdapter.notifyDataSetChanged();
		//更改所有已经改变了的评论状态
		}else if (resultCode==6) {
			// Result code 6 sets stockLimit to 1 on the product at position, which the comment
			// screen reads as rated, and then sets the static refreshOnResume flag of
			// JMZX_OrderListActivity.
			List<String> commented = data.getStringArrayListExtra("product");
			for (int i=0;i<commented.size();i++){
				Product commentedProduct = products.get(position);
				commentedProduct.setStockLimit(1);
				products.set(position, commentedProduct);
			}
			productAdapter.notifyDataSetChanged();
			JMZX_OrderListActivity.refreshOnResume=true;
		}
	}

}
