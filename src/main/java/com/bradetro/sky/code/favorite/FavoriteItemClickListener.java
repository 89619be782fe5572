/*
 * Opens DetailActivity for a tapped favorite. It prefers the article's stored record, looked up by
 * id, and falls back to the list's own item when the store has none; the chosen article goes in
 * the "item" extra that DetailActivity reads.
 */
package com.bradetro.sky.code.favorite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.detail.DetailActivity;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteListActivity activity;

    FavoriteItemClickListener(FavoriteListActivity ac) {
        activity = ac;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        // The tap position is shifted down by one before indexing items, so list row 1 maps to
        // items index 0.
        Article temp = ArticleStore.getArticle(activity, activity.items.get(position - 1).getArticleId());
        if (temp == null) {
            temp = activity.items.get(position - 1);
        }
        intent.putExtra("item", temp);
        activity.startActivity(intent);
    }
}
