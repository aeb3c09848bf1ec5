package com.elnevio.mobile.hubin2;

import android.view.View;

class ProductsLoadMoreListener implements View.OnClickListener {

	final ProductsActivity activity;

	ProductsLoadMoreListener(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The page is advanced before buildProductListParams() runs. The button stays hidden and the spinner
		// shown until the next reply.
		activity.pageIndex += 1;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.httpTask.execute(activity.buildProductListParams(),
				"http://api.elnevio.com/api/mall", activity.productsCallback);
	}

}
