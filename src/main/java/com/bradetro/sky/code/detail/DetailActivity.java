/*
 * Shows one article passed in the intent extra "item" in a WebView, together with a share/comment
 * bar and a banner ad. The body comes from the local store when present; otherwise ContentCallback
 * fills it from the network, and RetryClickListener and RetryRunnable drive the retry panel when
 * offline or when that request fails. Whether the ad container is shown comes from a server switch
 * cached for an hour through AdConfigCallback and a seconds timestamp in preferences. The helper
 * classes reach into the package-private fields here, so those fields must be set in onCreate
 * before any callback runs.
 */
package com.bradetro.sky.code.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.control.ShareCommentLayout;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;
import com.wandoujia.ads.sdk.Ads;
import com.wandoujia.ads.sdk.widget.AdBanner;

public class DetailActivity extends BaseActivity {
    Article article;
    ShareCommentLayout commentLayout;
    WebView webView;
    String titleHtml = "";
    String footerHtml = "";
    /**
     * One shared listener instance, reused each time the retry button is shown again.
     */
    View.OnClickListener retryListener = new RetryClickListener(this);

    private AdBanner adBanner;
    private View adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_detail);
        setTitleAndBack("详情", true);
        // A missing extra leaves article null; every later use of article sits under the null
        // check below, or in loadContent, which is reached only from that branch.
        article = (Article) getIntent().getSerializableExtra("item");
        commentLayout = (ShareCommentLayout) findViewById(R.id.share_comment_layout);
        commentLayout.setArticle(article);
        webView = (WebView) findViewById(R.id.web_app_view);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        if (article != null) {
            titleHtml = "<div style=\"margin-top:8px;margin-bottom:8px;text-align:center;font-size:18px; font-weight:bold\">" + article.getTitle() + "</div>";
            footerHtml = "<div style=\"height:40px\"></div>";
            // The stored copy wins. The network is tried only when nothing is stored, and the
            // retry button is shown when offline or when that request fails.
            String content = ArticleStore.getArticleContent(this, article.getArticleId());
            if (StringUtils.isNotEmpty(content)) {
                // Built the same way as in ContentCallback, so stored and fetched bodies look
                // alike.
                content = "<div style=\"word-wrap:break-word; word-break:break-all;\">" + titleHtml + content + footerHtml + "</div>";
                findViewById(R.id.liner_empty).setVisibility(View.GONE);
                webView.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                loadContent();
            } else {
                commentLayout.setVisibility(View.GONE);
                showRetryButton(retryListener);
            }
            // An article already read is not marked again.
            if (!article.isRead()) {
                // Marks the article as read even when its body could not be loaded.
                ArticleStore.markArticleRead(this, article.getArticleId());
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // The server-side ad switch is cached for one hour (timestamp in seconds)
        long validUntil = PrefsManager.getInstance(this).getLong("ad_show_valid");
        if (validUntil <= 0 || System.currentTimeMillis() / 1000 - validUntil >= 60 * 60) {
            // The container stays hidden until AdConfigCallback receives "true".
            ApiClient.getParameter("android_code_study_ad_show", new AdConfigCallback(this));
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
            }
        }

        initAds();
    }

    /**
     * Uses article without a null check; callers are onCreate's non-null branch and the retry
     * click, which only appears for a loaded article.
     */
    final void loadContent() {
        ApiClient.getArticleDetail(article.getArticleId(), new ContentCallback(this));
    }

    private void initAds() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                ViewGroup viewParent = (ViewGroup) findViewById(R.id.banner_ad_container);
                // Removes the previous banner view so that calling this again does not stack a
                // second banner in the container.
                if (adView != null && viewParent.indexOfChild(adView) >= 0) {
                    viewParent.removeView(adView);
                }
                // The SDK adds its banner to the given container; adView is kept so a later call
                // can remove it.
                adBanner = Ads.showBannerAd(this, (ViewGroup) findViewById(R.id.banner_ad_container), "AD_BANNER_ID_PLACEHOLDER");
                adView = adBanner.getView();
            } catch (Exception ex) {
                // Any SDK failure is only logged, so the screen still opens without a banner.
                Log.e(">>>adBanner detail showBannerAd", ex.toString());
            }
        }
        // The close listener is set even when offline, when no banner was created.
        ImageView close = (ImageView) findViewById(R.id.ad_close);
        close.setOnClickListener(new AdCloseListener(this));
    }
}
