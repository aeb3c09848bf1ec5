/*
 * The two outcomes of a ResponseInfo request; each passes back the request that produced it.
 */
package com.elnevio.mobile.hubin2.upload;

/**
 * Result of a ResponseInfo request, called on the request's worker thread.
 */
public interface UploadCallback {
	public void onSuccess(String body, ResponseInfo task);

	public void onError(String msg, ResponseInfo task);
}
