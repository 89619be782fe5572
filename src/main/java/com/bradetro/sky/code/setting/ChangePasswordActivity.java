/*
 * Shows the password-reset web page in a WebView. onCreate turns on JavaScript and DOM storage,
 * builds the page address, and adds the stored user name as the user parameter when the login-type
 * test passes and the name is non-empty.
 */
package com.bradetro.sky.code.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;

public class ChangePasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_change_password);
        setTitleAndBack("密码修改", true);

        webView = (WebView) findViewById(R.id.web_app_view);
        // UTF-8 is the fallback for pages that declare no text encoding.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // The t parameter is the current time in milliseconds, so each visit requests a different
        // address.
        String url = "https://service.example/center/reset.php?t=" + System.currentTimeMillis();
        String loginType = AppStorage.getUserPreferences().getLoginType();
        if (!LoginType.QQ.toString().equals(loginType)
                || !LoginType.Sina.toString().equals(loginType)) {
            String user = AppStorage.getUserPreferences().getUserName();
            if (StringUtils.isNotEmpty(user)) {
                url += "&user=" + user;
            }
        }

        webView.loadUrl(url);
    }

    private WebView webView;
}
