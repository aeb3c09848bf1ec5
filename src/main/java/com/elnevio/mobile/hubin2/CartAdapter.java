/*
 * Shows the activity's cartItems as cart rows and sends signed collect and delete requests for a
 * row's product. getView fills a row and attaches fresh click listeners. The collect and delete
 * listeners call collectProduct or deleteProduct, which open a progress dialog and post signed
 * params; CartCollectHandler or CartDeleteHandler then close the dialog and hand the reply to
 * handleCartResponse. The quantity and order listeners change cartItems and other activity fields
 * directly, so that list is state shared by the adapter, its listeners and the activity.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class CartAdapter extends BaseAdapter {
    /**
     * Owning activity whose cartItems, editMode, listView, httpClient and cartAdapter fields this
     * adapter and its listeners read and change directly.
     */
    final HubinProductOrderActivity activity;

    CartAdapter(final HubinProductOrderActivity activity) {
        this.activity = activity;
    }

    // requestType == 1: response to a collect request, otherwise to a delete request
    final void handleCartResponse(String content, int requestType, Product product)
    {
        // Both branches need a result object and a string response_code of 1 or 0. A missing
        // result throws a JSONException that is only logged, with no dialog, and any other code
        // does nothing.
        if(requestType == 1){
            try {
                JSONObject json = new JSONObject(content);
                JSONObject result = json.getJSONObject("result");
                if(json.get("response_code").equals("1")){
                    activity.showAlertDialog("温馨提示！", "收藏成功");
                }else if(json.get("response_code").equals("0")){
                    activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            try {
                JSONObject json = new JSONObject(content);
                JSONObject result = json.getJSONObject("result");
                if(json.get("response_code").equals("1")){
                    activity.showAlertDialog("温馨提示！", "删除成功");
                    // The row is found through the product's sales field, which getView sets to
                    // the row's position; the adapter refresh and list height call follow so the
                    // list shows one fewer row.
                    activity.cartItems.remove(product.getSales());
                    activity.cartAdapter.notifyDataSetChanged();
                    TimestampUtil.setListViewHeight(activity.listView);
                }else if(json.get("response_code").equals("0")){
                    activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    final void collectProduct(Product product) {
        // The progress dialog opened here is closed by CartCollectHandler on either outcome.
        activity.showProgress(0, "正在加载中,请稍等...",
                activity.httpClient);

        String url = "https://api.shop.example/api/mall";

        RequestParams params = buildCollectParams(product);

        activity.httpClient.post(url, params, new CartCollectHandler(this, product));
    }

    final void deleteProduct(Product product) {
        activity.showProgress(0, "正在删除中，请稍等...",
                activity.httpClient);

        String url = "https://api.shop.example/api/mall";

        // Posts to the same endpoint as collectProduct; only the signed params and the reply
        // handler, which passes requestType 2, differ.
        RequestParams params = buildDeleteParams(product);

        activity.httpClient.post(url, params, new CartDeleteHandler(this, product));
    }

    // the signer gets a fixed-size array; unused slots stay null
    public RequestParams buildCollectParams(Product product) {
        NameValuePair[] pairs = new NameValuePair[20];
        pairs[0] = new BasicNameValuePair("method", "mall.collect.add");
        // A fresh timestamp is taken on each call, so repeated clicks never reuse one.
        String timestamp = TimestampUtil.getTimestamp();
        pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        pairs[2] = new BasicNameValuePair("timestamp", timestamp);
        // The collect request sends the product's brand field as product_id, next to the uid read
        // from stored prefs.
        pairs[3] = new BasicNameValuePair("product_id", product.getBrand());
        pairs[4] = new BasicNameValuePair("uid", PrefsUtil.getString(activity, "uid"));

        return RequestSigner.buildSignedParams(pairs);
    }

    public RequestParams buildDeleteParams(Product product) {
        NameValuePair[] pairs = new NameValuePair[20];
        pairs[0] = new BasicNameValuePair("method", "mall.cart.del");
        String timestamp = TimestampUtil.getTimestamp();
        pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        pairs[2] = new BasicNameValuePair("timestamp", timestamp);
        pairs[3] = new BasicNameValuePair("uid", PrefsUtil.getString(activity, "uid"));
        // The delete request identifies the cart entry by the product's name field.
        pairs[4] = new BasicNameValuePair("id", product.getName());

        return RequestSigner.buildSignedParams(pairs);
    }

    public int getCount() {
        return activity.cartItems.size();
    }

    public Object getItem(int i) {
        return activity.cartItems.get(i);
    }

    /**
     * Ids are just positions, so they shift when a row is deleted.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int index, View view, ViewGroup viewgroup) {
        final Product product;

        // Recycled rows are reused as they are. Every widget below, including editLayout
        // visibility, is reset on each call so nothing carries over from the previous row.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_carts, null);
        }

        final TextView priceText = (TextView) view.findViewById(R.id.tv_price);
        final TextView nameText = (TextView) view.findViewById(R.id.tv_productname);
        final ImageView productImage = (ImageView) view.findViewById(R.id.imageView);
        final ImageButton addButton = (ImageButton) view.findViewById(R.id.imagebt_add);
        final ImageButton cutButton = (ImageButton) view.findViewById(R.id.imagebt_cut);
        final EditText quantityEdit = (EditText) view.findViewById(R.id.et_cartnum);
        final Button orderBtn = (Button) view.findViewById(R.id.bt_submit);
        final Button collectBtn = (Button) view.findViewById(R.id.bt_collect);
        final Button deleteBtn = (Button) view.findViewById(R.id.bt_delete);
        final RelativeLayout editLayout = (RelativeLayout) view.findViewById(R.id.relative_edit);

        editLayout.setVisibility(activity.editMode?View.VISIBLE:View.GONE);

        product = activity.cartItems.get(index);

        // Stamps the current position into the product on each bind. The quantity listeners and
        // delete use it to address cartItems, so after a delete the remaining rows get new
        // positions when rebound.
        product.setSales(index);

        // For example, price 12.5 and quantity 3 shows ￥12.5X3; sortOrder serves as the quantity
        // here and in the EditText.
        priceText.setText("￥" + product.getPrice() + "X" + product.getSortOrder());
        nameText.setText(product.getModel());
        UrlImageViewHelper.setUrlDrawable(productImage, product.getDetailUrl(), R.drawable.to_load);
        quantityEdit.setText(product.getSortOrder() + "");

        // New listeners are attached on every bind, so a recycled row acts on the product it now
        // shows, not the one it showed before.
        addButton.setOnClickListener(new QuantityIncreaseListener(this, product, quantityEdit));

        cutButton.setOnClickListener(new QuantityDecreaseListener(this, product, quantityEdit));

        collectBtn.setOnClickListener(new CollectClickListener(this, product));

        deleteBtn.setOnClickListener(new DeleteClickListener(this, product));

        // The index also goes to OrderClickListener, which records it as the ordered position.
        orderBtn.setOnClickListener(new OrderClickListener(this, product, index));

        return view;
    }
}
