/*
 * Builds one row for each product of the order shown on the detail activity. It reads the
 * activity's products list and order directly, so changes there show on the next redraw. Each row
 * shows the model name, a line with quantity and price, and the product image loaded by URL. It
 * also shows a comment button that opens the comment screen for that one product. Tapping the
 * image opens the product page.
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
import com.elnevio.mobile.hubin2.model.Product;

class OrderDetailProductAdapter extends BaseAdapter
{
	OrderDetailProductAdapter(JMZX_OrderDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return this.activity.products.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.activity.products.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		// 如果无缓存views,则新建
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater
					.from(this.activity.getApplicationContext());
			// Inflating with a null parent drops the layout params on the root of item_detail, and
			// the list supplies default ones.
			view = inflater.inflate(R.layout.item_order_detail, null);
		}
		else
		{// 若有缓存，重用
			view = convertView;
		}

		String productNum = "";
		TextView productName = (TextView) view.findViewById(R.id.tv_productname_info);
		TextView price = (TextView) view.findViewById(R.id.tv_num_price);
		Button comment = (Button) view.findViewById(R.id.bt_comment);
		comment.setVisibility(View.VISIBLE);
		ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
		Product product = this.activity.products.get(position);

		// The quantity comes from getSortOrder. A sort order of 2 with price 15.5 gives "数量:2
		// ￥15.5". With price exactly 0.0 it gives "数量:2 ￥面议". The test is an exact double
		// comparison.
		if (product.getPrice() == 0.00)
			productNum="数量:" + product.getSortOrder() + " ￥面议";
		else
			productNum = "数量:" + product.getSortOrder() + " ￥"
					+ product.getPrice();

		// This decides the button's visibility and overrides the earlier VISIBLE. The button shows
		// only when the order status is 8 and the product's stockLimit is 0.
		if (this.activity.order.getStatus() == 8 && product.getStockLimit()==0)
		{

			comment.setVisibility(View.VISIBLE);
		}
		else
			comment.setVisibility(View.GONE);
		
		price .setText(productNum);
		productName.setText(product.getModel());
		// Both listeners are rebuilt on every bind, because a recycled row would otherwise keep
		// pointing at the previous product.
		comment.setOnClickListener(new ProductCommentClickListener(
				this.activity,product));
		UrlImageViewHelper.setUrlDrawable(imageview,
				product.getDetailUrl(), R.drawable.to_load);
		imageview.setOnClickListener(new ProductDetailClickListener(this.activity,product));

		return view;
	}
	private final JMZX_OrderDetailActivity activity;

}
