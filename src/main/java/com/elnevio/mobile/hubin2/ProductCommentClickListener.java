/*
 * Handles the comment button on a detail row. It stores the product's sales value in the
 * activity's position field. It sends that single product, in a one-item list, to the comment
 * screen under the "product" extra and waits for a result.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.model.Product;

import java.util.ArrayList;
import java.util.List;

class ProductCommentClickListener implements OnClickListener
{
	public ProductCommentClickListener(JMZX_OrderDetailActivity activity,Product product)
	{
		this.activity = activity;
		this.product = product;
	}

	Product product;
	@Override
	public void onClick(View v)
	{
		this.activity.position = this.product.getSales();
		Intent intent = new Intent(this.activity,JMZX_OrderDComment.class);
		// The list is created here as an ArrayList, so the cast below always succeeds.
		List<Product>  products = new ArrayList<Product>();
		products.add(this.product);
		intent.putParcelableArrayListExtra("product", (ArrayList<? extends Parcelable>) products);
		this.activity.startActivityForResult(intent,0);
	}
	
	private final JMZX_OrderDetailActivity activity;
}
