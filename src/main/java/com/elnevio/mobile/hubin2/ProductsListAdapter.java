/*
 * Binds activity.products to list rows. Each row shows a three-line text of model, price and sales
 * count, an image loaded from getDetailUrl(), and an action button. The adapter keeps no copy of
 * the list: counts and items are read live from the activity, so changes to products appear only
 * after the adapter is notified. Each bind attaches a new ProductSelectListener and a new
 * ProductsItemClickListener for the row's product.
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

class ProductsListAdapter extends BaseAdapter {
	final ProductsActivity activity;

	ProductsListAdapter(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list on every call. An empty list gives no rows and getView is
		// never called.
		return activity.products.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when items are inserted or removed before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old text, image and listeners until the steps below overwrite
		// each of them.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.item_serve_prdocut, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv_serve_info);
		Button actionButton = (Button) convertView.findViewById(R.id.bt_delete);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview);
		 // The cast assumes every element of products is a Product. position is in the range 0 to
		 // getCount() - 1 of the same list.
		 Product product = (Product) activity.products.get(position);
		// A price of exactly 0 shows "面议". Otherwise 12.5 shows "￥12.5".
		String priceText = "面议";
		if (product.getPrice() != 0.0d) {
			priceText = "￥" + product.getPrice();
		}
		String serviceInfo;
		// An empty getImage() leaves the price bare. Otherwise it is appended after a slash, as
		// "￥12.5/" + getImage().
		if (product.getImage().equals("")) {
			// Example: model "A", price 12.5, empty image and 3 sold gives "A\n￥12.5\n销量:3". With
			// image "kg" the middle line becomes "￥12.5/kg".
			serviceInfo = product.getModel() + "\n" + priceText + "\n销量:"
					+ product.getSoldCount();
		} else {
			serviceInfo = product.getModel() + "\n"
					+ priceText + "/" + product.getImage() + "\n销量:"
					+ product.getSoldCount();
		}
		
			// The button is shown on every row, whatever its earlier state.
			actionButton.setVisibility(View.VISIBLE);

			// Only getMinBuy() == 1 takes the resource label. Every other value shows "点购".
			if (product.getMinBuy() == 1) {
				actionButton.setText(R.string.product_service);
			} else {
				actionButton.setText("点购");
			}
			actionButton.setOnClickListener(new ProductSelectListener(
					activity, product));
		textView.setText(serviceInfo);
		// getDetailUrl() is loaded into the row image, with to_load shown until it arrives.
		UrlImageViewHelper.setUrlDrawable(imageView,
				product.getDetailUrl(), R.drawable.to_load); 
		// Listeners are replaced on each bind so a recycled row acts on its current product.
		convertView.setOnClickListener(new ProductsItemClickListener(
					activity, product));
		return convertView;
	}

}
