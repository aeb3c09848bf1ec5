/*
 * Handles pull-down refresh of the cart by going back to page 1, emptying the cart list and
 * loading the cart again.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

/** 购物车下拉刷新 */
class CartRefreshListener implements OnDropDownListener {
	
	/**容器对象*/
	final OrderCartsActivity activity;

	CartRefreshListener(OrderCartsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDropDown() {
		// 1.重置数据
		activity.pageIndex = 1;
		activity.cartProducts.clear();
		// 2.请求网络
		activity.loadCart();
	}

}
