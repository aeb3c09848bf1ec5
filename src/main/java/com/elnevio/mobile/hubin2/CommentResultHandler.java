/*
 * Parses a rating reply for the row saved in comment.position. On response_code "1" it thanks the
 * user, records the row in ratedPositions and flags the product as rated.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import com.elnevio.mobile.hubin2.model.Product;

import org.json.JSONException;
import org.json.JSONObject;

class CommentResultHandler extends Handler {

		@Override
		public void handleMessage(Message message) {
			if (message.obj != null) {
				try {
					comment.dismissLoadingDialog();
					JSONObject response = new JSONObject(message.obj.toString());
					JSONObject result = response.getJSONObject("result");
					// The code must arrive as a JSON string; a numeric 1 would be an Integer and
					// match neither branch.
					if (response.get("response_code").equals("1")) {
						comment.showAlertDialog("温馨提示！", "感谢您使用365评价功能，您的建议是我们平台发展的动力！");
						comment.ratedPositions.add(String.valueOf(comment.position));
						Product product = comment.unratedProducts.get(comment.position);
						// A stockLimit of 1 makes CommentAdapter show the return button instead of
						// the rate button for this row after notifyDataSetChanged.
						product.setStockLimit(1);
						
						comment.unratedProducts.set(comment.position, product);
						
						comment.adapter.notifyDataSetChanged();
						
					} else if (response.get("response_code").equals("0")) {
						comment.showAlertDialog("温馨提示！", result.getString("sub_msg"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					comment.showAlertDialog("温馨提示！", "请求出错");
				}
			}
			
		};
		
		final JMZX_OrderDComment comment;
		
		CommentResultHandler(JMZX_OrderDComment comment) {
			this.comment = comment;
		}
}
