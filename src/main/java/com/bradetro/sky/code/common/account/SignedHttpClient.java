/*
 * Extends the async HTTP client with a post that first stamps device, version, time and a
 * signature onto the request parameters.
 */
package com.bradetro.sky.code.common.account;

import android.os.Build;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.bradetro.sky.code.common.util.DeviceInfo;

/**
 * 控制各种信息的添加，如设备信息，时间，签名等
 */
public class SignedHttpClient extends com.loopj.android.http.AsyncHttpClient {

	public RequestHandle postSigned(String url, RequestParams params,
                                      ResponseHandlerInterface responseHandler) {
		params.put("imei", DeviceInfo.getDeviceId());
		params.put("ver", DeviceInfo.getVersionName());
		params.put("model", Build.MODEL);
		params.put("sdk", Build.VERSION.RELEASE);
		// time is milliseconds since the epoch; sign is computed last, once every other field is
		// in params.
		params.put("time", System.currentTimeMillis());
		params.put("sign", params.getSign());
		return super.post(url, params, responseHandler);
	}

}
