/*
 * Opens the password-change screen from the login page when a network is available; otherwise it
 * only shows a toast. The login page stays open either way.
 */
package com.bradetro.sky.code.login;

import android.view.View;

import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.setting.ChangePasswordActivity;

/**
 * 忘记密码
 */
class ForgotPasswordListener implements View.OnClickListener {

	final LoginActivity loginActivity;

	ForgotPasswordListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(loginActivity)) {
			loginActivity.openActivity(ChangePasswordActivity.class);
		} else {
			loginActivity.showShortToast("亲,没有网络,请检查网络设置!");
		}
	}

}
