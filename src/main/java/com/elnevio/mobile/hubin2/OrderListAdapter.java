/*
 * Binds each order of the list activity to a row. It scans the order's products to add up their
 * counts and to find any product whose stockLimit is 0. The row shows the first product's name,
 * price and image. The button's action is chosen by status: pay for 2, comment for 8 while some
 * product has stockLimit 0, confirm receipt for 5, and hidden otherwise. Tapping the whole row
 * opens the order detail screen.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.model.Order;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import java.util.List;

class OrderListAdapter extends BaseAdapter
{
	OrderListAdapter(JMZX_OrderListActivity activity)
	{
		this.activity = activity;
	}

	public int getCount()
	{
		return this.activity.orders.size();
	}

	public Object getItem(int position)
	{
		return this.activity.orders.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		View view = null;
		// 如果无缓存views,则新建
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater
					.from(this.activity.getApplicationContext());
			view = inflater.inflate(R.layout.item_order, null);
		}
		else
		{// 若有缓存，重用
			view = convertView;
		}
		Order order = this.activity.orders.get(position);
		List<Product> products = order.getProducts();
		Product product;
		int size = products.size();
		int sum = 0;
		boolean allCommented = true;
		// Example: two products with sort orders 1 and 3 and stock limits 1 and 0 give sum 4.
		// allCommented becomes false because one product has stockLimit 0.
		for (int i = 0; i < size; i++)
		{
			product = products.get(i);
			sum += product.getSortOrder();
			if(product.getStockLimit()==0)
			{
				allCommented = false;
			}
		}
		// Each order must have at least one product. An empty list throws
		// IndexOutOfBoundsException here.
		product = products.get(0);
		String imageUrl = product.getDetailUrl();
		TextView time = (TextView) view.findViewById(R.id.tv_time);
		TextView money = (TextView) view.findViewById(R.id.tv_money);
		TextView num = (TextView) view.findViewById(R.id.tv_num);
		TextView nameText = (TextView) view
				.findViewById(R.id.tv_productname_price);
		TextView price = (TextView) view.findViewById(R.id.tv_price);
		TextView flag = (TextView) view.findViewById(R.id.tv_flag);
		ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
		Button actionButton = (Button) view.findViewById(R.id.bt_comment);
		// The branches are checked in order, and each visible branch sets its own text and
		// listener. A recycled view may still hold the last row's button state.
		if(order.getStatus()==2)
		{
			actionButton.setText("付款");
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setOnClickListener(new PayOrderClickListener(this.activity,order));
		}
		else if (order.getStatus() == 8 && allCommented == false)
		{
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("我要评价");
			actionButton.setOnClickListener(new OrderCommentClickListener(activity,products,position));
		}else if (order.getStatus() == 5){
			actionButton.setText("确认收货");
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setOnClickListener(new ConfirmReceiptClickListener(activity,order));
			
		}else
		{
			actionButton.setVisibility(View.GONE);
		}
		time.setText("提交时间：" + order.getPaymentId());
		money.setText("实付款：￥" + order.getAmount());
		// This overwrites the text just set. Only an amount of exactly 0.0 gets the negotiable
		// label.
		if(order.getAmount() == 0.00)
			money.setText("实付款：面议");
		nameText.setText(product.getModel());
		
		if(product.getPrice() == 0.00)
			price.setText("￥面议");
		else
			price.setText("￥" + product.getPrice());
		
		// The status text comes from TimestampUtil. A category of 1 then replaces it with the
		// refund label, whatever the status.
		flag.setText(TimestampUtil.getStatusText(order.getStatus()));
		
		if(order.getCategory() == 1)
		{
			flag.setText("退款成功");
		}
		num.setText("总共"+ sum +"件产品");
		// Rebuilt on every bind so a recycled row opens the current order's id.
		view.setOnClickListener(new OrderDetailClickListener(activity,position,order.getOrderId()));
		UrlImageViewHelper.setUrlDrawable(imageview,
				imageUrl, R.drawable.to_load);
		return view;
	}

	private final JMZX_OrderListActivity activity;
}
