/*
 * Builds the collection list rows from the activity's products. Each row has a text block, a
 * remote image and a delete button that is shown only in edit mode. Listeners are recreated on
 * each bind, so a recycled row always points at its current product and position.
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

//列表适配器
class ProductListAdapter extends BaseAdapter {
	
	ProductListAdapter(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.products.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.item_serve_prdocut, null);
		}
		
		TextView detailView = (TextView) convertView
				.findViewById(R.id.tv_serve_info);
		ImageView photoView = (ImageView) convertView
				.findViewById(R.id.imageview);
		Button deleteButton=(Button) convertView.findViewById(R.id.bt_delete);
		// Visibility is set on both branches because a recycled view keeps whatever state its
		// previous row left.
		if(activity.editMode){
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			deleteButton.setVisibility(View.GONE);
		}
		
		
		final Product product = activity.products.get(position);
		String productInfo;
		// When getImage() returns the text "null", the slash part is left out. For example, model
		// "Tea", price 12, image "box" and sold 3 give "Tea\n￥12/box\n销量:3".
		if(product.getImage().equals("null")){
			productInfo = product.getModel()+"\n￥" + product.getPrice() + "\n销量:"+product.getSoldCount();
		}else{
			productInfo = product.getModel()+"\n￥" + product.getPrice() + "/"+ product.getImage() + "\n销量:"+product.getSoldCount();
		}
		
		
		// The value passed as the collect id to delete is getName().
		deleteButton.setOnClickListener(new CollectItemDeleteListener(activity,product.getName(),position));
		detailView.setText(productInfo);
		UrlImageViewHelper.setUrlDrawable(photoView,
				product.getDetailUrl(), R.drawable.to_load);
		convertView.setOnClickListener(new ProductClickListener(this, product));

		return convertView;
	}
	
	final JMZX_CollectMActivity activity;
}
