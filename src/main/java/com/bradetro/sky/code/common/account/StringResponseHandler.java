package com.bradetro.sky.code.common.account;

import com.a.a.a.g;

import org.apache.http.Header;

final class StringResponseHandler extends g {

	final StringCallback callback;

	StringResponseHandler(StringCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody) {
		if (responseBody == null)
			return;
		String json = new String(responseBody);
		callback.onResult(json);
	}

	@Override
	public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {

	}
}
