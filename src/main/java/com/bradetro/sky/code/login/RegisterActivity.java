/*
 * Runs the email registration form. onCreate binds the name, email, password and confirmation
 * fields, the error text and the progress bar, and attaches RegisterClickListener to the register
 * button. validateRegister checks the inputs and reports the first problem in errorText.
 * submitRegister shows the progress bar and sends a Request to ApiClient.register, and
 * RegisterResultListener receives the reply. Fields read elsewhere are package-private so the
 * listener classes of this package can reach them.
 */
package com.bradetro.sky.code.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.model.Request;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;

public class RegisterActivity extends BaseActivity {
	
	private int state = 0;
	private EditText accountInput;// 账号
	private EditText loginPasswordInput;// 密码
	EditText userNameInput;
	EditText userEmailInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	TextView registerButton;
	TextView errorText;
	ProgressBar progressBar;
	private View.OnClickListener registerClickListener = new RegisterClickListener(
			this);

	void submitRegister(String userName, String email, String password) {
		progressBar.setVisibility(View.VISIBLE);
		ApiClient.register(new Request(userName,
				email, password, LoginType.Email),
				new RegisterResultListener(this));

	}

	/**
	 * Rules run in order and stop at the first failure; it returns true only when every rule
	 * passes.
	 */
	boolean validateRegister(String userName, String email,
			String password, String confirmPassword) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			errorText.setText("网络不可用,请检查网络!");
		} else if ("".equals(userName)) {
			errorText.setText("请输入昵称!");
		} else if (userName.length() > 20) {
			errorText.setText("昵称太长，最多20位!");
		} else if (StringUtils.containsSpecialChars(userName)) {
			errorText.setText("昵称包含特殊字符!");
		} else if ("".equals(email)) {
			errorText.setText("请输入帐号!");
		} else if (!StringUtils.isEmail(email)) {
			errorText.setText("帐号(Email)格式不对!");
		} else if (StringUtils.containsSpecialChars(email)) {
			errorText.setText("帐号包含特殊字符!");
		} else if ("".equals(password)) {
			errorText.setText("请输入密码!");
		} else if (password.length() < 6) {
			errorText.setText("密码太短,最小6位!");
		} else if (password.length() > 20) {
			errorText.setText("密码太长,最多20位!");
		} else if ("".equals(confirmPassword)) {
			errorText.setText("请输入二次确认密码!");
		} else if (!password.equals(confirmPassword)) {
			errorText.setText("两次密码不一致,请重新输入!");
		} else {
			return true;
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_activity_register_new);
		setTitleAndBack("注册" ,true);
		errorText = (TextView) findViewById(R.id.tv_title);// 错误信息
		registerButton = (TextView) findViewById(R.id.btn_Register);
		registerButton.setOnClickListener(registerClickListener);
		accountInput = (EditText) findViewById(R.id.editText_Login);// 登陆帐号
		loginPasswordInput = (EditText) findViewById(R.id.editText_Password);

		userNameInput = (EditText) findViewById(R.id.txtUserName);//注册昵称
		userEmailInput = (EditText) findViewById(R.id.txtUserEmail);//注册邮箱
		passwordInput = (EditText) findViewById(R.id.txtPassword);//注册密码
		confirmPasswordInput = (EditText) findViewById(R.id.txtConfirmPassword);//重复注册密码
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

}
