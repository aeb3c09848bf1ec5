/*
 * Shows the user's shopping cart, lets them select items, totals the selection and sends it to
 * checkout. Guests' carts come from the local CartHelper store, filtered by gsid when one was
 * passed in; logged-in users' carts come from a signed server request whose reply parseCartList
 * turns into products. Selection is held in selectedProducts, and updateTotal rebuilds the
 * parallel selectedIds and selectedSkus lists from it; parseCartList uses those ids to reuse
 * already-selected objects across reloads. onResume reacts to login state and application flags by
 * clearing the lists and refreshing. The submit button passes the selected products to
 * Order1Activity.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCartsActivity extends BaseActivity implements
        View.OnClickListener {

    private Button submitButton;
    private TextView amountText;
    /**
     * Rows shown in the cart; loadCart's guest path replaces this list object rather than
     * refilling it.
     */
    List             cartProducts     = new ArrayList();
    List             selectedProducts = new ArrayList();
    /**
     * selectedIds and selectedSkus are parallel to selectedProducts: after updateTotal, index k in
     * each describes selectedProducts.get(k), and parseCartList depends on that alignment.
     */
    List             selectedIds      = new ArrayList();
    List             selectedSkus     = new ArrayList();
    ProductCartAdapter cartAdapter      = new ProductCartAdapter(this);

    CheckBox         selectAllBox;
    boolean          itemCheckChanged;
    /**
     * Flipped by toggleEditMode, which also switches the right title button between "编辑" and "确定".
     */
    boolean          editMode         = false;

    Product          currentProduct;
    Handler          deletedHandler   = new CartItemDeletedHandler(this);
    /**
     * Comes from the "C_ProductGsid" extra in onCreate and is null when that extra is absent.
     */
    String gsid = "";
    /**
     * Set from the "CCartisfinsh" extra; when true the title view gets the base setup and the back
     * key simply finishes.
     */
    private boolean finished = false;


    CartHelper cartStore = new CartHelper(this);
    /**
     * The result object is read before response_code is checked, so a reply without one throws, is
     * printed, and shows nothing. showLastUpdateTime runs at the end whether parsing succeeded or
     * not.
     */
    void parseCartList(String response) {
        // json数据读取

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(response);

            JSONObject result = jsonObj.getJSONObject("result");

            if (jsonObj.get("response_code").equals("1")) {// 返回成功
                // 解析获取购物车信息
                JSONArray array = result.getJSONArray("cart_list");// 获取json数据列表
                int size = array.length();

                for (int i = 0; i < size; i++) {

                    JSONObject item = array.getJSONObject(i);
                    Product product = new Product();
                    // The Product fields are reused: sales holds the row's position in the reply,
                    // name the cart row id, brand the product id, sortOrder the quantity and
                    // specification the sku id.
                    product.setSales(i);
                    product.setName(item.getString("id"));
                    product.setBrand(item.getString("product_id"));

                    product.setModel(item.getString("productname"));
                    product.setDetailUrl(item.getString("picture"));
                    product.setPrice(item.getDouble("price"));
                    product.setSpec(item.getString("norm"));// 规格
                    product.setSortOrder(item.getInt("quantity"));// 数量
                    product.setTitle(item.getString("qymc"));//企业名称
                    product.setSpecification(item.getString("skuid"));//规格id
                    product.setUnit(item.getString("skutext"));//规格text
                    // 已选中的产品沿用选中列表中的对象
                    int index = -1;
                    // A row matches a selection only when both product id and sku id match; if
                    // several match, the last index wins.
                    for (int k = 0; k < selectedIds.size(); k++) {
                        if (product.getBrand().equals(selectedIds.get(k))
                                && product.getSpecification().equals(selectedSkus.get(k))) {
                            index = k;
                        }
                    }
                    // On a match the freshly parsed product is discarded and the earlier selected
                    // object, with its earlier price and quantity, is shown instead. This keeps
                    // cartProducts and selectedProducts holding the same instance.
                    if (index >= 0) {
                        cartProducts.add(selectedProducts.get(index));
                    } else {
                        cartProducts.add(product);
                    }
                }

                cartAdapter.notifyDataSetChanged();
                // Called after the new rows are in, so the select-all check compares against the
                // reloaded cart size.
                updateTotal();
                // When gsid is set, the select-all box is hidden and forced checked.
                if(gsid != null){

                    this.selectAllBox.setVisibility(View.GONE);
                    this.selectAllBox.setChecked(true);
                }
            } else if (jsonObj.get("response_code").equals("0")) {// 错误返回信息提示
                showAlertDialog("温馨提示！", result.getString("sub_msg"));
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        showLastUpdateTime();
    }

    /**
     * Empties the cart and all three selection lists together; the shown total stays stale until
     * updateTotal runs.
     */
    private void clearLists() {
        cartProducts.clear();
        selectedIds.clear();
        selectedSkus.clear();
        selectedProducts.clear();
    }

    private void initViews() {
        listView = (DropDownListView) findViewById(R.id.listview);
        titleView = (TitleView) findViewById(R.id.title);
        submitButton = (Button) findViewById(R.id.bt_submit);
        selectAllBox = (CheckBox) findViewById(R.id.checkBoxAll);
        amountText = (TextView) findViewById(R.id.tv_amount);
        titleView.setTitle("购物车");
        titleView.setRightButtonBackground(R.drawable.title_btn_normal);
        titleView.setRightButton("编辑", new CartActionListener(this));
        if (finished) {
            setupTitleView();
        }
        listView.setAdapter(cartAdapter);// Set the adapter
        listView.setOnDropDownListener(new CartRefreshListener(this));// set on Ondrop
        // listener

        submitButton.setOnClickListener(this);
        selectAllBox
                .setOnCheckedChangeListener(new CartSelectAllListener(this));
        selectAllBox.setOnClickListener(this);
    }

    final void toggleEditMode() {
        if (!editMode) {
            titleView.setRightButtonText("确定");
            editMode = true;
        } else {
            editMode = false;
            titleView.setRightButtonText("编辑");
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * The list is refreshed only when application.cartCount is non-zero; the changed flags alone
     * don't trigger it. The refresh starts before cartCount is reset, and a guest's cart is then
     * emptied.
     */
    private void handleLoginChange() {
        application.refreshState();
        if ((application.cartCount > 0
                || application.isCartChanged() || application.isFavoriteChanged())
                && (application.cartCount != 0)) {
            cartProducts.clear();
            application.setCartChanged(false);
            application.setFavoriteChanged(false);
            listView.onDropDown();
            application.cartCount = 0;// reset cart
        }
        String guid = PrefsUtil.getString(this, "uid");
        if (guid.equals("")) {// not logged in
            cartProducts.clear();
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Calculate total payment amount of the selected products
     */
    final void updateTotal() {
        // Rebuilds selectedIds and selectedSkus from selectedProducts, then sums price times
        // quantity. Example: items at 12.5 × 2 and 3 × 1 give 28.0, shown as "￥28.0". Select-all
        // is checked when every cart row is selected, but forced off when nothing is selected, so
        // an empty cart, where 0 equals 0, still shows it unchecked.
        selectedIds.clear();
        selectedSkus.clear();
        int size = selectedProducts.size();
        double amount = 0;
        for (int i = 0; i < size; i++) {
            Product product = (Product) selectedProducts.get(i);
            selectedIds.add(((Product) selectedProducts.get(i)).getBrand());
            selectedSkus.add(((Product) selectedProducts.get(i)).getSpecification());

            double productPrice = product.getPrice();
            int    quantity     = product.getSortOrder();

            amount += productPrice * quantity;
        }
        if (selectedProducts.size() == cartProducts.size()) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
        if (selectedProducts.size() == 0){
            selectAllBox.setChecked(false);
        }
        // Rounded to the fen, so 3 × 3.3 shows "￥9.9", not the double's residue.
        amountText.setText("￥" + Math.round(amount * 100) / 100.0);
    }

    final void showEmptyCart() {

    }

    /**
     * Load the cart from the local store for guests, otherwise post a request to the server
     */
    final void loadCart() {

        String uid = PrefsUtil.getString(this, "uid");// get uid
        if (uid.equals("")) {// only for guest
            if (TimestampUtil.isEmpty(gsid))
                cartProducts = cartStore.getProducts(true);
            else
                cartProducts = cartStore.getProductsByGsid(gsid);
            if (cartProducts.size() > 0) {
                cartAdapter.notifyDataSetChanged();
            } else {
                showEmptyCart();
            }
            showLastUpdateTime();
        } else {

            httpClient.post("http://api.shop.example/api/mall",
                    buildCartParams(), new CartResponseHandler(this));

        }

    }

    /**
     * A guest always triggers a refresh and gets false. A logged-in user triggers one only when
     * the cart is empty and always gets true.
     */
    public Boolean refreshIfNeeded() {
        Boolean rel = true;
        String uid = PrefsUtil.getString(this, "uid");// get uid
        if (uid.equals("")) {
            listView.onDropDown();
            rel = false;
        } else {
            if (cartProducts.size() == 0) {
                listView.onDropDown();
            }
            rel = true;
        }
        return rel;
    }

    /**
     * Always asks for page 1 with page size 100, so at most 100 rows are requested. gsid is added
     * after signing, so it isn't among the pairs passed to RequestSigner.
     */
    public RequestParams buildCartParams() {
        String method = "mall.carts.list";// API调用的接口
        String timestamp = TimestampUtil.getTimestamp();// 时间戳
        String appid = "YOUR_APP_ID";// 应用ID
        // 除sign外的请求数据，其余位置为null
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", method);
        params[1] = new BasicNameValuePair("appid", appid);
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("uid",
                PrefsUtil.getString(this, "uid"));
        params[4] = new BasicNameValuePair("page_no", "1");
        params[5] = new BasicNameValuePair("page_size", "100");
        RequestParams sonhooparams = RequestSigner.buildSignedParams(params);
        if (!TimestampUtil.isEmpty(uid)) {
            sonhooparams.put("gsid", gsid);
        }

        return sonhooparams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carts);// 加载布局

        Intent intent = getIntent();
        // Both extras are read before initViews, because initViews checks finished.
        gsid = intent.getStringExtra("C_ProductGsid");
        finished = intent.getBooleanExtra("CCartisfinsh",
                false);

        httpTask = createHttpTask();

        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press either asks to confirm exit or finishes, depending on finished, and returns
        // false in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (finished == false) {
                showExitConfirm();
            } else {
                finish();
            }
            return false;
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        application.refreshState();
        // When logged out, the lists are cleared first so handleLoginChange and updateTotal work
        // from empty state.
        if (isNotLoggedIn()) {
            clearLists();
            handleLoginChange();
            updateTotal();
        }
        // Its returned Boolean is ignored here.
        refreshIfNeeded();
        if (application.clearCartSelection) {
            // The flag is one-shot: it is reset before the refresh so the next resume doesn't
            // clear the selection again.
            application.clearCartSelection = false;// reset
            listView.onDropDown();
            selectedIds.clear();
            selectedSkus.clear();
            selectedProducts.clear();
            updateTotal();
        }

        // After clearing and refreshing, the count and both flags are reset, so the next onResume
        // doesn't reload again unless they change.
        if (application.cartCount > 0
                || application.isCartChanged() || application.isFavoriteChanged()) {// Check if the
            // cart has been
            // changed
            clearLists();
            listView.onDropDown();
            application.setCartChanged(false);
            application.setFavoriteChanged(false);
            application.cartCount = 0;// reset cart
            updateTotal();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // 跳转到结算订单界面
            if (cartProducts.size() < 1) {
                showAlertDialog("温馨提示！", "购物车为空，请您去购物");
                return;
            }
            if(selectedProducts.size() < 1){
                showAlertDialog("温馨提示！","请选择您要结算的产品");
                return;
            }

            Intent intent = new Intent(this, Order1Activity.class);
            Bundle bundle = new Bundle();
            // The cast holds because selectedProducts is created as an ArrayList; sending it as a
            // parcelable list needs Product to be Parcelable.
            bundle.putParcelableArrayList("cart_to_order",
                    (ArrayList) selectedProducts);
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }
}
