/*
 * Shows a paged list of articles for one module and category, requested with order 1. The
 * constructor turns a model ListQuery into a request query and saves the original in the
 * arguments. onCreateView wires up the pull-to-refresh list, its listeners and an adapter given
 * the shared articles list, then starts the first load. After that, RecentLoadCallback appends
 * results and RecentRefreshListener loads more on pull-up.
 */
package com.bradetro.sky.code.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.ApiEndpoint;
import com.bradetro.sky.code.common.adapter.ArticleListAdapter;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullMode;
import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecentArticleListFragment extends Fragment {

    private static final com.loopj.android.http.AsyncHttpClient helper = new com.loopj.android.http.AsyncHttpClient();

    PullToRefreshListView listView;

    ArticleListAdapter adapter;

    List<Article> articles;

    /**
     * This is the account-package ListQuery built for ApiEndpoint.LIST, and the callback advances
     * it after every response.
     */
    com.bradetro.sky.code.common.account.ListQuery query;

    {
        // Runs before either constructor body, so the adapter and callbacks share this one list.
        // If onCreateView runs again on the same instance, the old items stay and new loads append
        // after them.
        articles = new ArrayList<>();
    }

    /**
     * For system re-creation; onCreateView rebuilds the query from the arguments.
     */
    public RecentArticleListFragment() {
    }

    /**
     * Only moduleId and categoryId are copied from the ListQuery; its other fields are not used.
     */
    public RecentArticleListFragment(ListQuery query) {
        this.query = new com.bradetro.sky.code.common.account.ListQuery(ApiEndpoint.LIST, query.getModuleId(),
                query.getCategoryId());
        // Kept for system re-creation, which passes only the arguments.
        Bundle args = new Bundle();
        args.putSerializable("query", query);
        setArguments(args);
    }

    final void loadArticles() {
        // Order 1 is set before every request, so each pull-up load sends it as well.
        query.setOrder(1);
        ApiClient.queryArticles(query, new RecentLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (query == null) {// re-created by the system: rebuild the query from the arguments
            // Needs arguments holding a "query" entry. The temporary fragment exists only to reuse
            // the constructor's conversion.
            query = new RecentArticleListFragment((ListQuery) getArguments().getSerializable("query")).query;
        }
        View view = inflater.inflate(
                R.layout.code_activity_article_list_no_header, container, false);

        listView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_list);
        listView.setEmptyView(view.findViewById(R.id.empty));
        listView.setMode(PullMode.BOTH);
        listView.setOnRefreshListener(new RecentRefreshListener(this));
        listView.setOnLastItemVisibleListener(new RecentLastItemListener(this));

        ListView lv = listView.getRefreshableView();
        registerForContextMenu(lv);
        lv.setOnItemClickListener(new RecentItemClickListener(this));

        adapter = new ArticleListAdapter(getActivity().getApplicationContext(), articles, 1);
        lv.setAdapter(adapter);
        // Called last because the callback uses adapter and listView, which must already be
        // assigned.
        loadArticles();

        return view;
    }
}
