/*
 * Saves a Weibo token's three values into the "com_weibo_sdk_android" preferences under "uid",
 * "access_token" and "expires_in". With a null context or token nothing is written.
 */
package com.bradetro.sky.code.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 微博访问工具类，保存Token信息
 * 
 */
public class WeiboSessionStore {

	/**
	 * 保存Token对象到SP。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 * @param token
	 *            Token对象
	 */
	public static void saveWeiboToken(Context context,
			com.sina.weibo.sdk.a.a_2 token) {
		if (context == null || token == null) {
			return;
		}

		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uid", token.b());// 获取用户的认证用户id
		editor.putString("access_token", token.c());// 获取用户授权TOKEN
		editor.putLong("expires_in", token.d());
		// commit writes synchronously; its success result is not checked.
		editor.commit();
	}

}
