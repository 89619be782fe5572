/*
 * Opens DetailActivity for a tapped row of ArticleListFragment, passing the matching Article as
 * the Serializable extra "item".
 */
package com.bradetro.sky.code.common.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradetro.sky.code.detail.DetailActivity;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {

    final ArticleListFragment fragment;

    ArticleItemClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent intent = new Intent(fragment.getActivity().getApplicationContext(), DetailActivity.class);
        // Rows are offset by one from articles, so a tap at position 3 sends articles.get(2).
        intent.putExtra("item", fragment.articles.get(position - 1));
        fragment.startActivity(intent);
    }
}
