/*
 * Binds each unrated product of JMZX_OrderDComment to a row with a grade choice, a comment box and
 * a button. Typed text survives view recycling: CommentTextWatcher saves it into comments, keyed
 * by the row position read from the EditText tag, and getView restores it. CommentTouchListener
 * records the touched row in focusedPosition so that focus can be restored as well. A product
 * whose stockLimit is 0 gets a rate button wired to CommentSubmitListener. Any other value gets a
 * return button, and CommentResultHandler causes that switch by setting stockLimit to 1 after a
 * successful rating.
 */
package com.elnevio.mobile.hubin2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import java.util.HashMap;
import java.util.Map;

class CommentAdapter extends BaseAdapter {
	
	CommentAdapter(JMZX_OrderDComment comment) {
		this.comment = comment;
	}

	@Override
	public int getCount() {
		return comment.unratedProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return comment.unratedProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		CommentViewHolder commentViewHolder;
		if (convertView == null) {
			commentViewHolder = new CommentViewHolder(this);
			convertView = LayoutInflater.from(
					comment.getApplicationContext()).inflate(
							R.layout.item_order_comment, null);
			commentViewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_productname);
			commentViewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			commentViewHolder.radioGood = (RadioButton) convertView
					.findViewById(R.id.radio0);
			commentViewHolder.radioMedium = (RadioButton) convertView
					.findViewById(R.id.radio1);
			commentViewHolder.radioBad = (RadioButton) convertView
					.findViewById(R.id.radio2);
			commentViewHolder.commentInput = (EditText) convertView
					.findViewById(R.id.et_comment);
			commentViewHolder.submitButton = (Button) convertView
					.findViewById(R.id.bt_comment);
			// The tag is set on both the new and the recycled path because the watcher and touch
			// listener are attached only once per view and read the current row from it.
			commentViewHolder.commentInput.setTag(position);
			commentViewHolder.commentInput.setOnTouchListener(new CommentTouchListener(this));
			Log.e("2", "22222.toString()");
			commentViewHolder.commentInput.addTextChangedListener(new CommentTextWatcher(this,commentViewHolder));
			convertView.setTag(commentViewHolder);
		} else {
			commentViewHolder = (CommentViewHolder) convertView.getTag();
			commentViewHolder.commentInput.setTag(position);
		}
		
		String savedComment = "";
		// This must run after the tag update: setText fires the watcher, which then writes the
		// restored text back under this same position.
		if (comments.containsKey(String.valueOf(position)))
			savedComment = (String) comments.get(String
					.valueOf(position));
		commentViewHolder.commentInput.setText(TimestampUtil.nullToEmpty(savedComment));
		commentViewHolder.commentInput.clearFocus();
		// Focus is cleared on every bind and given back only to the last touched row, so a
		// recycled view does not keep focus for another row.
		if (focusedPosition != -1 && focusedPosition == position) {
			commentViewHolder.commentInput.requestFocus();
		}
	
		Product product = comment.unratedProducts.get(position);
		commentViewHolder.nameView.setText(product.getModel());
		UrlImageViewHelper.setUrlDrawable(commentViewHolder.imageView,
				product.getDetailUrl(), R.drawable.to_load);
		if (0==product.getStockLimit()) {
			// 设置评论按钮
			commentViewHolder.submitButton.setText("评价");
			commentViewHolder.submitButton
					.setOnClickListener(new CommentSubmitListener(comment,
							commentViewHolder.radioGood,
							commentViewHolder.radioMedium,
							commentViewHolder.radioBad,
							commentViewHolder.commentInput, product.getMaxBuy(),position));
		} else{
			commentViewHolder.submitButton.setText("返回");
			commentViewHolder.submitButton.setOnClickListener(new CommentReturnListener(this));
		}

		return convertView;
	}

	final JMZX_OrderDComment comment;
	
	Integer focusedPosition = -1;
	public Map comments = new HashMap();
}
