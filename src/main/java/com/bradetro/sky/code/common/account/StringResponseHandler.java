/*
 * Hands the reply body to the callback as text decoded with the platform default charset.
 */
package com.bradetro.sky.code.common.account;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class StringResponseHandler extends AsyncHttpResponseHandler {

	final StringCallback callback;

	StringResponseHandler(StringCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// An empty body returns without calling back, unlike failure, which reports null.
		if (responseBody == null)
			return;
		String json = new String(responseBody);
		callback.onResult(json);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
		// 请求失败时回调 null，调用方可提示错误或结束等待
		callback.onResult(null);
	}
}
