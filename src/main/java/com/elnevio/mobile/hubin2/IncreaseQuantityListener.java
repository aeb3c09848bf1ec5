/*
 * Raises the bound cart product's sortOrder count by one, with no upper limit. It then writes the
 * product back at its position, redraws the cart list through orderAdapter and recomputes totals
 * on the activity.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.model.Product;

class IncreaseQuantityListener implements OnClickListener {

	/**容器对象*/
	final CartProductAdapter adapter;
	private final Product product;
	private final int position;
	
	IncreaseQuantityListener(CartProductAdapter adapter, Product product, int position) {
		this.adapter=adapter;
		this.product = product;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		//购买数量加1
		product.setSortOrder(product.getSortOrder() + 1);
		//更新产品数量
		adapter.activity.cartProducts.set(position, product);
		// The list is notified before updateTotals, so both reflect the new count.
		adapter.activity.orderAdapter.notifyDataSetChanged();
		adapter.activity.updateTotals();
	}

}
