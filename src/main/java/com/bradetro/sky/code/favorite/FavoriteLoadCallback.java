/*
 * Handles one page of the favorites request. A null answer only ends the refresh and leaves page
 * unchanged, so pulling again asks for the same page. Otherwise page is advanced, the answer is
 * parsed into articles and appended, paging stops when a short page arrives, and the raw answer is
 * saved to the UserCollection table.
 */
package com.bradetro.sky.code.favorite;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.database.TableSchema;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.task.JsonStringInsertTask;
import com.bradetro.sky.code.common.util.JsonParser;
import com.bradetro.sky.control.pullrefresh.PullMode;

import java.util.ArrayList;
import java.util.List;

/**
 * page is advanced on every answer before parsing; a failed request leaves it.
 */
class FavoriteLoadCallback implements StringCallback {
    final FavoriteListActivity activity;

    FavoriteLoadCallback(FavoriteListActivity ac) {
        activity = ac;
    }

    @Override
    public void onResult(String text) {
        if (text == null) {// the request failed: only end the refresh, the page stays
            activity.appendItems(new ArrayList<Article>());
            return;
        }
        activity.page++;
        // The list is cleared only when the increment lands on 1.
        if (activity.page == 1) {
            activity.items.clear();
        }
        List<Article> appendItems = JsonParser.parseArticleSummaries(text);
        activity.appendItems(appendItems);
        // A page shorter than 20 means no more pages: 13 items, for example, disables pulling and
        // shows the toast. An empty list skips this, since appendItems has already shown the empty
        // view.
        if (!activity.items.isEmpty() && appendItems.size() < 20) {
            activity.pullListView.setMode(PullMode.DISABLED);
            activity.showShortToast("全部加载完成");
        }
        // Saves the raw JSON text, not the parsed list, with collectionKeyColumns as the key.
        JsonStringInsertTask task = new JsonStringInsertTask(activity,
                "UserCollection", TableSchema.collectionBriefColumns, TableSchema.collectionKeyColumns);
        task.execute(text);
    }
}
