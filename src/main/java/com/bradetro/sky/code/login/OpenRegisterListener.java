/*
 * Opens the registration screen and finishes the login page, so going back from registration does
 * not land on login.
 */
package com.bradetro.sky.code.login;

import android.view.View;

/**
 * 跳转到注册界面
 */
class OpenRegisterListener implements View.OnClickListener {
	
	final LoginActivity loginActivity;

	OpenRegisterListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	
	@Override
	public void onClick(View v) {
		loginActivity.openActivity(RegisterActivity.class);
		loginActivity.finish();
	}

}
