/*
 * Opens DetailActivity for a tapped row of CodeListActivity, passing the article as the "item"
 * extra.
 */
package com.bradetro.sky.code.code;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradetro.sky.code.detail.DetailActivity;

class ItemClickListener implements AdapterView.OnItemClickListener
{
    final CodeListActivity activity;

    ItemClickListener(CodeListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        Intent intent = new Intent(activity, DetailActivity.class);
        // The list position runs one ahead of the articles list, so position 1 maps to
        // articles[0].
        intent.putExtra("item", activity.articles.get(position - 1));
        activity.startActivity(intent);
    }
}
