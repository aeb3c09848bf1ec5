package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

/** 购物车下拉刷新 */
class CartRefreshListener implements c {
	
	/**容器对象*/
	final OrderCartsActivity activity;

	CartRefreshListener(OrderCartsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a() {
		// 1.重置数据
		activity.pageIndex = 1;
		activity.cartProducts.clear();
		// 2.请求网络
		activity.loadCart();
	}

}
