/*
 * Shows the about screen. After setting the layout and a title with a back control, it loads an
 * HTML page bundled in the app's assets into the WebView.
 */
package com.bradetro.sky.code.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.study.R;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_about);
        setTitleAndBack("关于编程在线", true);

        WebView webView = (WebView) findViewById(R.id.web_app_view);
        webView.loadUrl("file:///android_asset/about.html");
    }
}
