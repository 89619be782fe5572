/*
 * Extends the async HTTP library's request params with a signature computed from the URL
 * parameters through CryptoUtils.md5.
 */
package com.bradetro.sky.code.common.account;

import com.bradetro.sky.code.common.util.CryptoUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数：可算出签名
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

	/**
	 * 签名：除sign外的参数按键排序，写成key=value并以&连接，取其MD5（小写十六进制，UTF-8）
	 */
	public String getSign() {
		StringBuilder builder = new StringBuilder();
		// TreeMap sorts by key, so insertion order never changes the sign: b=2 then a=1 hashes
		// "a=1&b=2".
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(urlParams).entrySet()) {
			if ("sign".equals(entry.getKey())) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return CryptoUtils.md5(builder.toString());
	}
}
