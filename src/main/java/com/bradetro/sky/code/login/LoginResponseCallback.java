/*
 * Interprets the server reply to an email login. A "result" of "loginSuccess" stores the user in
 * UserPreferences, broadcasts loginMessageAction, shows a toast and finishes the login page. Known
 * error codes and any other outcome set a message in the page's error text. Every path that
 * reaches the end hides the progress bar and re-enables the login button.
 */
package com.bradetro.sky.code.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.receiver.ActionKeys;
import com.bradetro.sky.code.common.storage.UserPreferences;
import com.bradetro.sky.code.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback implements StringCallback {
	
	final LoginActivity activity;
	final String account;
	final String password;

	LoginResponseCallback(LoginActivity activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}
	
	@Override
	public void onResult(String json) {
		if (StringUtils.isNotEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject != null) {
					String login = jsonObject.getString("result");// 登录结果
					if ("loginSuccess".equals(login)) {// 登录成功
						UserPreferences config = AppStorage
								.getUserPreferences();// 登陆成功后，存储用户信息
						// Values are stored one by one. If a later key such as "RoleId" is
						// missing, the earlier values stay saved and the catch shows the generic
						// error.
						config.setUserId(jsonObject.getString("Id"));// 本地ID
						config.setUserName(jsonObject.getString("UserName"));// 用户名
						config.setUserEmail(account);// 帐号名
						config.setPassword(password);// 密码（只留在内存中）

						// The server returns only the icon's file name, so the fixed base path is
						// put in front of it.
						config.setUserIcon("http://icons.example/style/Icon/"
								+ jsonObject.getString("UserIcon"));// 头像

						config.setRoleId(jsonObject.getInt("RoleId"));// 角色ID
						config.setLoginType(LoginType.Email);// 登录类型
						activity.sendBroadcast(new Intent(ActionKeys.loginMessageAction));
						activity.showShortToast("登陆成功");
						activity.finish();
					} else if ("loginError".equals(login)
							|| "loginPwdError".equals(login)) {// 账号或密码错误
						activity.errorText.setText("用户名密码错误,请重新输入!");
					} else if ("loginNotUser".equals(login)) {// 账号不存在
						activity.errorText.setText("帐号不存在，请检查你的用户名!");
					} else {// 其他情况未知
						activity.errorText.setText("登陆未知异常,请重试!");
					}
				}
			} catch (JSONException e) {
				activity.errorText.setText("登陆未知异常,请重试!");
				Log.e("login", "login error:" + e.toString());
			}
		} else {
			activity.errorText.setText("登陆未知异常,请重试!");
		}
		// Runs after every handled outcome so that the user can try again.
		activity.progressBar.setVisibility(View.GONE);
		activity.loginButton.setEnabled(true);
	}

}
