package com.bradetro.sky.code.search;

import android.view.View;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.StringUtils;

import java.util.List;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchButtonClickListener(final SearchActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        // Cleared before every search so new hits are never appended to old ones; the list is
        // told at once, so a search with no hits shows an empty list.
        activity.results.clear();
        activity.refreshResults();
        activity.hideKeyboard();
        String kw = activity.searchInput.getText().toString();
        // An empty keyword shows no progress dialog and starts no search.
        if (StringUtils.isNotEmpty(kw)) {
            DialogHelper.showProgress(activity, "正在搜索，请稍后...");
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Asynchronous: SearchResultCallback dismisses the progress dialog and fills the
                // results.
                ApiClient.searchArticles(activity.searchType, -1, StringUtils.encode(kw), new SearchResultCallback(this));
            } else {
                // offline: search the local store instead
                ListQuery q = new ListQuery(activity.searchType, 0, 0, 2, 50);
                // The local query gets the raw keyword; only the network request encodes it.
                q.setKeyword(kw);
                List<Article> list = ArticleStore.getArticles(activity, q);
                // An empty local result adds nothing, but the dialog is dismissed either way.
                if (list.size() > 0) {
                    activity.results.addAll(list);
                    activity.refreshResults();
                }
                DialogHelper.dismissProgress();
            }
        }
    }
}
