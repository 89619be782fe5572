/*
 * Runs the login page: email and password sign-in, QQ and Weibo sign-in, and links to registration
 * and password reset. onCreate wires the views and listeners, builds tencentApi, tencentAuth and
 * weiboAuthInfo, then calls updateAccountView to show any stored login. Email sign-in goes through
 * validateInput and then loginWithEmail, whose LoginResponseCallback stores the user and closes
 * the page. Third-party sign-in ends in doLogin, which registers the account with the server. Many
 * fields are package-private because the listener classes in this package read them.
 */
package com.bradetro.sky.code.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.config.AppKeys;
import com.bradetro.sky.code.common.model.Request;
import com.bradetro.sky.code.common.storage.UserPreferences;
import com.bradetro.sky.code.common.util.CryptoUtils;
import com.bradetro.sky.code.common.util.ImageLoaderHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;
import com.tencent.connect.b.s;

public class LoginActivity extends BaseActivity {
	
	//腾讯QQ相关
	private com.tencent.tauth.c tencentAuth;
	private com.tencent.connect.a_2 qqUserInfo;
	TextView errorText;
	private View.OnClickListener loginListener = new LoginClickListener(this);
	private View.OnClickListener registerListener = new OpenRegisterListener(this);
	private TextView registerButton;
	private TextView forgotPasswordButton;//忘记密码
	TextView loginButton;// 登录按钮
	EditText accountInput;// 账号
	EditText passwordInput;// 密码
	private TextView loginStatusText;// 登录状态
	private ImageView loginIcon;// 登录图标
	private ImageView qqLoginButton;//qq登录
	private ImageView weiboLoginButton;//微博登陆
	ProgressBar progressBar;
	String qqOpenId;
	com.sina.weibo.sdk.a.a_2 weiboAccessToken;//微博token
	/**
	 * Static, so every instance shares it, and each onCreate replaces it.
	 */
	public static s tencentApi;
	Handler loginHandler = new QqLoginHandler(this);
	private View.OnClickListener qqLoginListener = new QqLoginClickListener(
			this);
	
	//新浪微博
	com.sina.weibo.sdk.a.a.a_2 weiboSsoHandler;// 微博回調服務
	com.sina.weibo.sdk.a.b_2 weiboAuthInfo;// 微博登錄服務
	private View.OnClickListener weiboLoginListener = new WeiboLoginClickListener(this);
	
	/**
	 * Sends the third-party id, name, icon and login type in one Request; OpenLoginListener
	 * receives the server's answer.
	 */
	void doLogin(String uid, String nickname, String iconUrl,
			LoginType loginType) {
		Request request = new Request();
		request.setOpenId(uid);// id
		request.setUserName(nickname);// 用户名
		request.setUserIcon(iconUrl);// 头像
		request.setLoginType(loginType);// 登录类型
		ApiClient.registerThirdParty(request,
				new OpenLoginListener(this));
	}

	/**
	 * Checks run top to bottom and only the first failure is shown. For example, with a network
	 * and an empty account the text becomes "请输入帐号!" and false is returned. The password is only
	 * checked for being empty.
	 */
	boolean validateInput(String account, String password) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			errorText.setText("网络不可用,请检查网络!");
		} else if ("".equals(account)) {
			errorText.setText("请输入帐号!");
		} else if (!StringUtils.isEmail(account)) {
			errorText.setText("帐号(Email)格式不对!");
		} else if (StringUtils.containsSpecialChars(account)) {
			errorText.setText("帐号包含特殊字符!");
		} else if ("".equals(password)) {
			errorText.setText("请输入密码!");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * The password goes through CryptoUtils.md5 before sending. The callback keeps the typed
	 * account and password so it can store them after a successful login.
	 */
	final void loginWithEmail(String account, String password) {
		String md5Password = CryptoUtils
				.md5(password);
		ApiClient.login(new Request(account,
				md5Password, LoginType.Email),
				new LoginResponseCallback(this, account, password));
	}

	/**
	 * The inputs are cleared first so that a non-email login leaves no old text. The stored login
	 * type string then picks the status text and default icon, and a missing or unknown type hides
	 * the logged-in area.
	 */
	final void updateAccountView() {
		accountInput.setText("");
		passwordInput.setText("");
		UserPreferences config = AppStorage.getUserPreferences();
		String loginType = config.getLoginType();// 登录类型
		String iconUrl = config.getUserIcon();// 头像
		// Calling equals on the constant keeps a null stored type on the else branch instead of
		// throwing.
		if (LoginType.QQ.toString().equals(loginType)) {
			loginStatusText.setText("QQ帐号已登陆");
			ImageLoaderHelper.displayImageOrDefault(loginIcon, iconUrl,
					R.drawable.icon_qq_logo);
			findViewById(R.id.liner_login).setVisibility(View.VISIBLE);
		} else if (LoginType.Sina.toString().equals(loginType)) {
			loginStatusText.setText("新浪微博帐号已登陆");
			ImageLoaderHelper.displayImageOrDefault(loginIcon, iconUrl,
					R.drawable.icon_weibo_logo);
			findViewById(R.id.liner_login).setVisibility(View.VISIBLE);
		} else if (LoginType.Email.toString().equals(loginType)) {
			loginStatusText.setText("编程在线帐号已登陆");
			// Only an email login refills the fields, from the stored email and password.
			accountInput.setText(config.getUserEmail());// 帐号名
			passwordInput.setText(config.getPassword());// 密码
			ImageLoaderHelper.displayImageOrDefault(loginIcon, iconUrl,
					R.drawable.ic_launcher);
			findViewById(R.id.liner_login).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.liner_login).setVisibility(View.GONE);// 无登录信息，
		}
	}

	/**
	 * When tencentApi.b() is false, the request goes through tencentAuth with a QqAuthListener;
	 * otherwise tencentApi.a is called with this activity.
	 */
	final void loginQq() {
		if (!tencentApi.b()) {
			QqAuthListener uiListener = new QqAuthListener(
					this);
			tencentAuth.a(this, "all", uiListener, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_ID", "sky");
		} else {
			tencentApi.a(this);
		}
	}
	
	/**
	 * Does nothing while tencentApi is null or its b() is false; otherwise it builds qqUserInfo
	 * from tencentApi.a() and passes it a QqLoginUiListener.
	 */
	final void loadQqUserInfo() {
		if (tencentApi != null && tencentApi.b()) {
			QqLoginUiListener infoListener = new QqLoginUiListener(this);
			qqUserInfo = new com.tencent.connect.a_2(LoginActivity.this,
					tencentApi.a());
			qqUserInfo.a(infoListener);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// While weiboSsoHandler is set, every result goes to it, whatever its request code.
		if (weiboSsoHandler != null) {// 微博授权回调
			weiboSsoHandler.a(requestCode, resultCode, data);
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_activity_login);
		setTitleAndBack("登陆", true);
		errorText = (TextView) findViewById(R.id.tv_title);// 错误信息
		loginIcon = (ImageView) findViewById(R.id.login_icon);
		loginStatusText = (TextView) findViewById(R.id.login_status);
		loginButton = (TextView) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(loginListener);
		registerButton = (TextView) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(registerListener);
		forgotPasswordButton=(TextView) findViewById(R.id.forgot_password);//忘记密码按钮
		forgotPasswordButton.setOnClickListener(new ForgotPasswordListener(this));
		accountInput = (EditText) findViewById(R.id.editText_Login);// 登陆账号
		passwordInput = (EditText) findViewById(R.id.editText_Password);// 登陆密码
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		qqLoginButton = (ImageView) findViewById(R.id.qq_login);
		weiboLoginButton = (ImageView) findViewById(R.id.weibo_login);
		qqLoginButton.setOnClickListener(qqLoginListener);
		weiboLoginButton.setOnClickListener(weiboLoginListener);
		// tencentApi and tencentAuth are both built from the same AppKeys.appId.
		tencentApi = s.a(AppKeys.appId, getApplicationContext());
		tencentAuth = com.tencent.tauth.c.a(AppKeys.appId,this);
		//微博
		weiboAuthInfo = new com.sina.weibo.sdk.a.b_2(this,  
				"YOUR_WEIBO_APP_KEY",  "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		//此界面的登录状态，帐号信息显示
		updateAccountView();
	}

}
