/*
 * Turns a NameValuePair array, whose empty slots may be null, into signed request parameters.
 * buildSignedPairs drops the null slots, computes sign over the rest and appends it as the last
 * pair. buildSignedParams then copies that list into RequestParams.
 */
package com.elnevio.mobile.hubin2.upload;

import com.elnevio.common.AppSettings;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the request parameters of a server call from the filled slots of a
 * NameValuePair array and adds their signature.
 */
public class RequestSigner {

	public static RequestParams buildSignedParams(NameValuePair[] pairs) {
		RequestParams params = new RequestParams();
		for (NameValuePair pair : buildSignedPairs(pairs)) {
			params.put(pair.getName(), pair.getValue());
		}
		return params;
	}

	public static List<NameValuePair> buildSignedPairs(NameValuePair[] pairs) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (NameValuePair pair : pairs) {
			if (pair != null) {
				list.add(pair);
			}
		}
		// The signature covers only the pairs before it; the "sign" pair itself is never part of
		// the signed text.
		list.add(new BasicNameValuePair("sign", sign(list)));
		return list;
	}

	/**
	 * sign = MD5 (lower-case hex, UTF-8) of "name=value" joined by "&", the pairs sorted by name.
	 */
	static String sign(List<NameValuePair> pairs) {
		// A copy is sorted, so the caller's order stays as it was. The sort is stable, so pairs
		// with the same name keep their input order. Example: b=2, a=1 gives the text a=1&b=2.
		List<NameValuePair> sorted = new ArrayList<NameValuePair>(pairs);
		Collections.sort(sorted, new Comparator<NameValuePair>() {
			@Override
			public int compare(NameValuePair a, NameValuePair b) {
				return a.getName().compareTo(b.getName());
			}
		});
		StringBuilder text = new StringBuilder();
		for (NameValuePair pair : sorted) {
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue());
		}
		return new AppSettings().encrypt(text.toString());
	}
}
