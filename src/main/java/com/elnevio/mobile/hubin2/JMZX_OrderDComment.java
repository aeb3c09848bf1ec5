/*
 * Lets the user rate those products of an order that have not been rated yet. onCreate takes the
 * products passed in the launching intent and keeps only those whose stock-limit value is 0; the
 * order detail screen fills that value from each product's rating and sets it to 1 once a rating
 * is reported. initialize then wires the list to CommentAdapter, and buildRateParams produces the
 * signed pairs for one rating request.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import cn.trinea.android.common.view.DropDownListView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JMZX_OrderDComment extends BaseActivity {

    /**
     * Created during field initialisation with this activity, and only bound to the list in
     * initialize.
     */
    CommentAdapter adapter=new CommentAdapter(this);
    List<Product>unratedProducts=new ArrayList<Product>();
    ArrayList<String>ratedPositions=new ArrayList<String>();

    int position;
    Handler successHandler=new CommentResultHandler(this);
    Handler failureHandler=new CommentErrorHandler(this);

    /**
     * id is sent as opid, which the order detail screen keeps in each product's max-buy value;
     * unlike the other request builders, this one returns the signed result as a list of pairs
     * rather than RequestParams.
     */
    List<NameValuePair>buildRateParams(int id,String content,String grade){
        // the array is larger than the pairs filled in; unused slots stay null
        NameValuePair[] pairs=new NameValuePair[20];
        pairs[0]=new BasicNameValuePair("method","mall.traderate.add");
        String timestamp=TimestampUtil.getTimestamp();
        pairs[1]=new BasicNameValuePair("appid","YOUR_APP_ID");
        pairs[2]=new BasicNameValuePair("timestamp",timestamp);
        pairs[3]=new BasicNameValuePair("uid",PrefsUtil.getString(this, "uid"));
        pairs[4]=new BasicNameValuePair("opid",String.valueOf(id));
        pairs[5]=new BasicNameValuePair("rating",grade);
        pairs[6]=new BasicNameValuePair("content",content);
        return RequestSigner.buildSignedPairs(pairs);
    }
    

    UploadCallback ratingCallback = new CommentCallback(this);

    private void initialize(){
        listView=(DropDownListView)findViewById(R.id.listview);
        titleView=(TitleView)findViewById(R.id.title);
        titleView.setTitle("商品评论");
        titleView.setBackButton("\t返回", new CommentBackListener(this));
        // Turns off the pull-down header, so this list cannot be pulled to refresh.
        listView.setDropDownStyle(false);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listview_title);

        // The intent must carry a parcelable list under the key product, and each element is cast
        // to Product; the filtering finishes before initialize attaches the adapter.
        List<Parcelable>list=getIntent().getParcelableArrayListExtra("product");
        for (int i = 0; i<list.size(); i++) {
            Product product=(Product)list.get(i);
            if(product.getStockLimit()==0){
                unratedProducts.add(product);
            }
        }
        initialize();
    }
}
