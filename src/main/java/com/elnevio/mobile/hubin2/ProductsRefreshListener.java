package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class ProductsRefreshListener implements OnDropDownListener {

	final ProductsActivity activity;

	ProductsRefreshListener(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDropDown() {
		// These are reset before buildProductListParams() runs, so the request it feeds is for page 1 with an
		// empty list.
		activity.pageIndex = 1;
		activity.products.clear();
		activity.httpTask.execute(activity.buildProductListParams(),
				"http://api.elnevio.com/api/mall", activity.productsCallback);
	}

}
