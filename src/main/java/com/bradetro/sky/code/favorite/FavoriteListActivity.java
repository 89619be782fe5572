/*
 * Lists the user's favorite articles in a pull-to-refresh list. Online, each pull-up asks for the
 * next page of 20 through FavoriteLoadCallback; offline, every stored favorite is shown at once
 * and pulling is turned off. appendItems is the single place where results land: it updates the
 * adapter, ends the refresh indicator and shows the empty view when nothing is listed. The
 * listeners and the callback share items, page and pullListView through package-private fields.
 */
package com.bradetro.sky.code.favorite;

import android.os.Bundle;
import android.widget.ListView;

import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.adapter.ArticleSimpleAdapter;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.util.DeviceInfo;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullMode;
import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListActivity extends BaseActivity {
    PullToRefreshListView pullListView;
    private ArticleSimpleAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and never replaced.
     */
    List<Article> items = new ArrayList<>();
    /**
     * Next page to ask for; FavoriteLoadCallback advances it after each answer.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_favorite_list);
        pullListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
        pullListView.setMode(PullMode.PULL_FROM_END);
        pullListView.setEmptyView(this.findViewById(R.id.empty));
        pullListView.setOnRefreshListener(new FavoriteRefreshListener(this));
        pullListView.setOnLastItemVisibleListener(new FavoriteLastItemListener(this));
        ListView actualListView = pullListView.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setOnItemClickListener(new FavoriteItemClickListener(this));
        adapter = new ArticleSimpleAdapter(this, items, 2);
        actualListView.setAdapter(adapter);
        setTitleAndBack("我的收藏", true);
        loadFavorites();
    }

    void appendItems(List<Article> appendItems) {
        // An empty batch changes nothing in the list but still ends the refresh below.
        if (appendItems.size() > 0) {
            items.addAll(appendItems);
            adapter.notifyDataSetChanged();
            // Only a batch with at least one item asks the main screen to reload its favorites
            // count.
            MainActivity.getInstance().loadCollectionCount();
        }
        pullListView.onRefreshComplete();
        if (items.isEmpty()) {
            showEmpty();
        }
    }

    final void loadFavorites() {
        // Favorites are keyed by the device's unique id, both on the server and in the store.
        String userId = DeviceInfo.getUniqueId();
        if (NetworkUtils.isNetworkAvailable(this)) {
            pullListView.setMode(PullMode.PULL_FROM_END);
            ApiClient.getCollections(userId, 1, page, 20, new FavoriteLoadCallback(this));
        } else {
            List<Article> articles = ArticleStore.getCollections(this, userId);
            appendItems(articles);
            // Pulling is disabled because the offline list is already complete.
            pullListView.setMode(PullMode.DISABLED);
        }
    }
}
