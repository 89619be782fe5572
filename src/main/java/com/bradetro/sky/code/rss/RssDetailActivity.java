/*
 * Shows one article passed in the "item" extra. Non-empty link text is rendered locally as HTML
 * under a centred title; otherwise the page at the image URL is loaded, and the share and comment
 * bar is hidden.
 */
package com.bradetro.sky.code.rss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.control.ShareCommentLayout;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;

public class RssDetailActivity extends BaseActivity {
	private WebView webView;
	private Article item;
	private ShareCommentLayout commentLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_activity_detail);
		item = (Article)getIntent().getSerializableExtra("item");
		webView = (WebView)findViewById(R.id.web_app_view);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// RssChannel.toItemList puts the feed's content HTML into link and the entry's own address
		// into imageUrl, so link is rendered as markup and imageUrl is navigated to. The replace
		// rewrites one host name before loading.
		if(!StringUtils.isEmpty(item.getLink()))
		{
			// The title is HTML-encoded so characters such as < or & show as text instead of
			// becoming markup.
			String title ="<div style=\"margin-top:8px;margin-bottom:8px;text-align:center;font-size:24px; font-weight:bold\">"+TextUtils.htmlEncode(String.valueOf(item.getTitle()))+"</div>";
			webView.loadDataWithBaseURL("about:blank", title+item.getLink()+"<div style=\"height:40px\"></div>", "text/html", "utf-8", null);
		}
		else
			webView.loadUrl(item.getImageUrl().replace("www.csdn.net", "m.csdn.net"));
		findViewById(R.id.liner_empty).setVisibility(View.GONE);
		setTitleAndBack("文章详情", true);
		
		commentLayout = (ShareCommentLayout)findViewById(R.id.share_comment_layout);
		commentLayout.setVisibility(View.GONE);
	}
}
