/*
 * Lowers the bound cart product's sortOrder count by one, then redraws the cart list and
 * recomputes the totals.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.model.Product;

class DecreaseQuantityListener implements OnClickListener {
	
	/**容器对象*/
	final CartProductAdapter adapter;

	private final Product product;
	private final int position;
	
	DecreaseQuantityListener(CartProductAdapter adapter, Product product, int position) {
		this.adapter=adapter;
		this.product = product;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The count stops at 1: a press at 2 gives 1, and a press at 1 does nothing.
		if (product.getSortOrder() > 1) {
			// 购买数量减1
			product.setSortOrder(product.getSortOrder() - 1);
			// 更新产品数量
			adapter.activity.cartProducts.set(position, product);
			adapter.activity.orderAdapter.notifyDataSetChanged();
			adapter.activity.updateTotals();
		}
	}

}
