/*
 * Updates OrderCartsActivity after a cart item is deleted. It shows a notice, drops currentProduct
 * from selectedIds, selectedSkus, selectedProducts and cartProducts, recomputes the total and
 * redraws the list.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import com.elnevio.mobile.hubin2.model.Product;

class CartItemDeletedHandler extends Handler {
	
	/** 容器对象 */
	final OrderCartsActivity activity;

	CartItemDeletedHandler(OrderCartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 提示结果
		activity.showAlertDialog("温馨提示！", "删除成功");
		// 从本地删除数据
		activity.selectedIds.remove(((Product) activity.cartProducts.get(
				activity.currentProduct.getSales())).getBrand());
		activity.selectedSkus.remove(((Product) activity.cartProducts.get(
				activity.currentProduct.getSales()))
				.getSpecification());
		activity.selectedProducts.remove(activity.currentProduct);
		// Removal by index comes last, because the lookups above need the item still at the index
		// given by sales.
		activity.cartProducts.remove(activity.currentProduct.getSales());
		activity.updateTotal();
		// 更新列表
		activity.cartAdapter.notifyDataSetChanged();
	}

}
