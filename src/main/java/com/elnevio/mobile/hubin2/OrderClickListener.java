package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

import java.util.ArrayList;
import java.util.List;

class OrderClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    int position;
    Product product;

    public OrderClickListener(CartAdapter adapter, Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    /**
     * Orders only this one product. The row position is stored in activity.orderedPosition. The cast
     * holds because the list is built as an ArrayList, and Product must be Parcelable.
     */
    public void onClick(View v) {
        List<Product> product_list = new ArrayList<Product>();
        product_list.add(product);
        Intent intent = new Intent(adapter.activity, Order1Activity.class);
        Bundle bundle = new Bundle();
        adapter.activity.orderedPosition = position;
        bundle.putParcelableArrayList("cart_to_order", (ArrayList<? extends Parcelable>) product_list);
        intent.putExtras(bundle);

        adapter.activity.startActivity(intent);
    }
}
