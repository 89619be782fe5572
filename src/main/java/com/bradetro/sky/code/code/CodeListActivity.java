/*
 * Shows an article list in a pull-to-refresh list view and grows it one batch at a time. loadData
 * sends the shared request through ApiClient.queryArticles. ListLoadCallback then advances that
 * request, appends any returned articles to articles and notifies the adapter, so each pull-up
 * fetches the following batch. ItemClickListener opens DetailActivity for a tapped row.
 */
package com.bradetro.sky.code.code;

import android.os.Bundle;
import android.widget.ListView;

import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.adapter.ArticleListAdapter;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.ApiEndpoint;
import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullMode;
import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CodeListActivity extends BaseActivity
{
    PullToRefreshListView refreshList;
    ArticleListAdapter adapter;
    List<Article> articles = new ArrayList<Article>();
    ListQuery request = new ListQuery(ApiEndpoint.LIST, 1);
    private static final com.loopj.android.http.AsyncHttpClient helper = new com.loopj.android.http.AsyncHttpClient();
    private com.bradetro.sky.code.common.model.ListQuery category;

    final void loadData()
    {
        // An optional category from the launching intent overrides the request's mode, category
        // and source. Without it, the request keeps the values it was built with.
        if (category != null) {
            request.setMode(category.getModuleId());
            request.setCategory(category.getCategoryId());
            request.setSource(category.getChildCategoryId());
        }

        ApiClient.queryArticles(request, new ListLoadCallback(this));
    }


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_article_list);

        refreshList = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        refreshList.setMode(PullMode.BOTH);
        refreshList.setEmptyView(findViewById(R.id.empty));
        refreshList.setOnRefreshListener(new ListRefreshListener(this));
        refreshList.setOnLastItemVisibleListener(new LastItemVisibleListener(this));

        ListView actualListView = refreshList.getRefreshableView();

        registerForContextMenu(actualListView);
        actualListView.setOnItemClickListener(new ItemClickListener(this));

        adapter = new ArticleListAdapter(this, articles, 1);

        actualListView.setAdapter(adapter);

        category = (com.bradetro.sky.code.common.model.ListQuery)getIntent().getSerializableExtra("category");
        // loadData runs last because its callback writes to articles, adapter and refreshList, and
        // all three must be set by then.
        loadData();
    }


}
