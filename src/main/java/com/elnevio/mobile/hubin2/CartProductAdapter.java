/*
 * Binds the cart rows of Order1Activity from its cartProducts list, read live on each call. Each
 * row shows the model followed by the unit text, the product's sortOrder value as the count, and a
 * line amount of price times that count after a ￥ sign. The plus and minus buttons get listeners
 * tied to the row's product and position; those listeners change the count, write it back to the
 * list, and ask the activity to redraw the list and recompute totals.
 */
package com.elnevio.mobile.hubin2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

@SuppressLint({"InflateParams", "DefaultLocale"})
class CartProductAdapter extends BaseAdapter {
	
	/**容器对象*/
	final Order1Activity activity;

	CartProductAdapter(Order1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.cartProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cartProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder holder = null;
		
		// A recycled row already carries the CartViewHolder set as its tag when it was first
		// inflated below, so the findViewById lookups run only once per row.
		if(convertView!=null){
			holder = (CartViewHolder) convertView.getTag();
		}else{
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_cart_order, null);
			holder = new CartViewHolder(this);
			
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_productname);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
			holder.countEdit = (EditText) convertView.findViewById(R.id.et_cartnum);
			holder.addButton = (ImageButton) convertView.findViewById(R.id.imagebt_add);
			holder.cutButton = (ImageButton) convertView.findViewById(R.id.imagebt_cut);
			convertView.setTag(holder);
		}
		
		Product product = activity.cartProducts.get(position);
		// The model and unit are joined with a full-width colon.
		holder.nameText.setText(product.getModel()+"："+TimestampUtil.nullToEmpty(product.getUnit()));
		holder.countEdit.setText(product.getSortOrder()+"");
		// The amount is recomputed on every bind, so it follows the count as soon as a quantity
		// listener triggers notifyDataSetChanged.
		holder.amountText.setText("￥"+(product.getPrice()*product.getSortOrder()));
		// Listeners are replaced on every bind, so a recycled row always acts on the product now
		// at this position.
		holder.addButton.setOnClickListener(new IncreaseQuantityListener(this,product,position));
		holder.cutButton.setOnClickListener(new DecreaseQuantityListener(this, product, position));
		return convertView;
	}

}
