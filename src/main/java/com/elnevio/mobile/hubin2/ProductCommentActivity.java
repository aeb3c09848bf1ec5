/*
 * Shows a product's reviews in a list that loads more pages on request. onCreate reads the product
 * id, and initViews wires the list, a footer load-more button, the adapter and a drop-down
 * listener. onCreate then calls onDropDown on the list, the same path the CommentRefreshListener
 * is registered for. buildCommentListParams builds the request. parseComments appends each page of
 * results to the shared comments list that the adapter displays, and shows or hides the load-more
 * button by comparing that list with the server total.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.trinea.android.common.view.DropDownListView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.model.Contact;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCommentActivity extends BaseActivity {

	String productId;

	ProductCommentAdapter commentAdapter;
	/**
	 * Accumulates every loaded page; parseComments only adds to it and never clears it.
	 */
	List comments = new ArrayList();

	Handler loadHandler = new CommentListHandler(this);
	Handler errorHandler = new ProductCommentErrorHandler(this);

	/**
	 * Adds to this.comments rather than replacing it, so pages pile up. A missing key or wrong
	 * type stops parsing: rows added so far stay and are shown, the progress bar hides and an
	 * alert says so, but the button is not updated.
	 */
	void parseComments(JSONObject json) {
		try {
			JSONObject comments = json.getJSONObject("comments");
			
			int commentCount = json.getInt("goodcomment") + json.getInt("badcomment")
					+ json.getInt("middlecomment");
			JSONArray listinfo = comments.getJSONArray("listinfo");

			int num = listinfo.length();

			for (int i = 0; i < num; i++) {
				Contact contact = new Contact();
				JSONObject item = listinfo.getJSONObject(i);
				contact.setName(item.getString("username"));
				contact.setPhone(item.getString("content"));
				contact.setAddress(item.getString("addtime"));
				// Contact fields are reused for reviews: name holds the username, phone the text,
				// address the time and email the rating label. Ratings -1, 0 and 1 become bad,
				// medium and good, and any other value leaves email unset.
				switch (item.getInt("rating")) {
				case -1:
					contact.setEmail("差评");
					break;
				case 0:
					contact.setEmail("中评");
					break;
				case 1:
					contact.setEmail("好评");
					break;
				}

				this.comments.add(contact);

			}
			
			itemCount = json.getInt("total_results");
			
			// For example, with 20 rows loaded and total_results 35 the button stays visible; once
			// 35 rows are loaded, 35 >= 35 hides it.
			if(this.comments.size() >= itemCount){
				moreButton.setVisibility(View.GONE);
			}else {
				moreButton.setVisibility(View.VISIBLE);
			}
            progressBar.setVisibility(View.GONE);
			commentAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			progressBar.setVisibility(View.GONE);
			commentAdapter.notifyDataSetChanged();
			showAlertDialog("温馨提示！", "解析错误");
		}

	}

	private void initViews() {

		listView = (DropDownListView) findViewById(R.id.listview);
		
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("评价列表");
		setupTitleView();

		listView.addFooterView(buildLoadMoreLayout());
		
		moreButton
		.setOnClickListener(new CommentLoadMoreClickListener(this));
		
		commentAdapter = new ProductCommentAdapter(this);

		listView.setAdapter(commentAdapter);
		listView.setOnDropDownListener(new CommentRefreshListener(this));
		

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews(), so any request built from buildCommentListParams() carries the product id.
		productId = getIntent().getStringExtra("product_id");
		setContentView(R.layout.activity_listview_title);

		initViews();
		listView.onDropDown();
	}



	public List buildCommentListParams() {
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.traderates.get");
		String timestamp = TimestampUtil.getTimestamp();
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		pairs[3] = new BasicNameValuePair("product_id", productId);
		// When this call runs, only indices 0 to 3 are filled. Rating, page_no and page_size are
		// set later and added straight to the returned list, so buildSignedPairs never saw them,
		// and that list must accept further adds.
		List params = RequestSigner.buildSignedPairs(pairs);

		// rating and paging are appended after the signed list is built
		pairs[4] = new BasicNameValuePair("rating", "");
		pairs[5] = new BasicNameValuePair("page_no", pageIndex + "");
		pairs[6] = new BasicNameValuePair("page_size", pageSize + "");
		params.add(pairs[4]);
		params.add(pairs[5]);
		params.add(pairs[6]);

		return params;
	}
	
	/**
	 * Handed to requests for the comment list; it holds this activity so results can reach
	 * parseComments.
	 */
	UploadCallback responseListener = new CommentRequestCallback(this);
}
