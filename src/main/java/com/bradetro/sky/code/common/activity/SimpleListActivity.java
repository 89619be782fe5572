/*
 * Paged article list with pull-up loading. onCreate copies the filter fields from the optional
 * "category" extra into query, sets up the list and adapter, then calls loadArticles. loadArticles
 * fetches from ApiClient when online or reads ArticleStore when offline. Both paths end in
 * appendItems, which adds rows, advances the page and, if nothing at all has loaded, shows either
 * the empty view or the network error with a retry button.
 */
package com.bradetro.sky.code.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.ApiEndpoint;
import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.adapter.ArticleListAdapter;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullMode;
import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SimpleListActivity extends BaseActivity {
    PullToRefreshListView refreshListView;
    ArticleListAdapter listAdapter;
    /**
     * Model-type ListQuery from the intent, used only for the title bar; query below is a
     * different ListQuery type sent to the API and the store.
     */
    private com.bradetro.sky.code.common.model.ListQuery category;
    /**
     * The adapter wraps this exact list, so rows are added in place with addAll; assigning a new
     * list would leave the adapter showing the old one.
     */
    List<Article> items = new ArrayList<>();
    ListQuery query = new ListQuery(ApiEndpoint.LIST);
    /**
     * One shared instance, so RetryRunnable can put the same handler back on the retry button.
     */
    View.OnClickListener retryListener = new RetryClickListener(this);

    void appendItems(List<Article> items) {
        // The page advances only when rows arrived, so an empty result requests the same page
        // again next time.
        if (items.size() > 0) {
            query.advance();
            this.items.addAll(items);
            listAdapter.notifyDataSetChanged();
        }
        refreshListView.onRefreshComplete();
        // Only a list that is still empty overall reaches this; once any rows exist, later empty
        // pages leave the screen as it is. Example: a first online load returning 0 items disables
        // pulling and shows showEmpty.
        if (this.items.size() == 0) {
            refreshListView.setMode(PullMode.DISABLED);
            findViewById(R.id.loading).setVisibility(View.GONE);
            if (NetworkUtils.isNetworkAvailable(this)) {
                showEmpty();
            } else {
                showRetryButton(retryListener);
            }
        }
    }

    final void loadArticles() {
        // Online loading is asynchronous through ListDataCallback; offline rows from ArticleStore
        // are appended immediately, using the same query and page.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiClient.queryArticles(query, new ListDataCallback(this));
        } else {
            List<Article> data = ArticleStore.getArticles(this, query);
            appendItems(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_article_list);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // While the adapter is empty the list displays R.id.empty instead of rows.
        refreshListView.setEmptyView(findViewById(R.id.empty));
        refreshListView.setMode(PullMode.PULL_FROM_END); //上拉加载

        refreshListView.setOnRefreshListener(new ListRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new ListLoadMoreListener(this));

        ListView listView = refreshListView.getRefreshableView();
        registerForContextMenu(listView);

        listView.setOnItemClickListener(new ListItemClickListener(this));

        category = (com.bradetro.sky.code.common.model.ListQuery) getIntent().getSerializableExtra("category");
        // Without the extra, query keeps its defaults and only ApiEndpoint.LIST decides what is
        // fetched.
        if (category != null) {
            query.setMode(category.getModuleId());
            query.setCategory(category.getCategoryId());
            query.setSource(category.getChildCategoryId());
            query.setKind(category.getGroupId());
            query.setOrder(category.getOrder());
        }
        // With a null category the title is left unset, but the back button is still shown.
        showCategory(category, true);

        listAdapter = new ArticleListAdapter(this, items, 1);
        listView.setAdapter(listAdapter);

        // Must follow setAdapter, because the offline path calls appendItems at once and that
        // calls listAdapter.notifyDataSetChanged.
        loadArticles();
    }

}
