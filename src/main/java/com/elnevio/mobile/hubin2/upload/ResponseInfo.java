/*
 * Runs one HTTP POST on a new thread and reports the outcome to an UploadCallback on that thread.
 * With form parameters it posts them GB2312-encoded to the given URL; with none it posts to the ad
 * endpoint for adId. setHttpClient must be called before execute, and setRunning(false) silences
 * the callbacks.
 */
package com.elnevio.mobile.hubin2.upload;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

public class ResponseInfo implements Runnable {
	private HttpPost httpPost;
	private Thread worker;
	private List params;
	private UploadCallback callback;
	private HttpClient httpClient;
	private String apiUrl = "http://api.mallsite.example/api/mall";
	public boolean enabled = true;
	static String uploadInitUrl = "http://pic3.mallsite.example/photos_upload/m_upload_init.html";
	static int requestCount = 0;
	private int adId;

	public void execute(List args, String url, UploadCallback resultCallback) {
		params = args;
		apiUrl = url;
		callback = resultCallback;
		worker = new Thread(this);
		worker.start();
		enabled = true;
	}

	public void setHttpClient(HttpClient client) {
		httpClient = client;
	}

	public void setRunning(boolean running) {
		enabled = running;
	}

	@Override
	public void run() {
		try {
			String result = null;
			HttpResponse response;
			int statusCode = 0;
			if (params != null) {
				httpPost = new HttpPost(apiUrl);
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "gb2312");
				httpPost.setEntity(entity);
				response = httpClient.execute(httpPost);
				statusCode = response.getStatusLine().getStatusCode();
			} else {
				httpPost = new HttpPost("http://gg.mallsite.example/ad_manger/showad_wap.asp?id=" + adId);
				response = httpClient.execute(httpPost);
				statusCode = response.getStatusLine().getStatusCode();
			}
			if (enabled) {
				if (statusCode == 200) {
					// The body is read only when parameters were sent or adId is positive;
					// otherwise onSuccess receives null.
					if (params != null || adId > 0) {
						result = EntityUtils.toString(response.getEntity(), "gb2312");
					}	
					if (callback != null) {
						callback.onSuccess(result, this);
					}
				} else if (statusCode == 504) {	
					if (callback != null) {
						callback.onError("网络连接超时, 请检查您的网络设置, 或稍候重试!", this);
					}
				} else {	
					if (callback != null) {
						callback.onError("网络服务器繁忙中 ", this);
					}
				}
			}	
		} catch (Exception e) {	
			// Any failure, including an unset client, reports the no-network message unless
			// callbacks were disabled.
			e.printStackTrace();	
			if (callback != null) {
				if (enabled) {
					callback.onError("无网络连接,稍候重试", this);
				}
			}	
		}	
	}
}
