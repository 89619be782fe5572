/*
 * Receives a raw reply body as text, or null if the request failed.
 */
package com.bradetro.sky.code.common.account;

/**
 * 数据解析回调
 */
public interface StringCallback {
	void onResult(String result);
}
