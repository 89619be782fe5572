/*
 * Opens DetailActivity for the tapped row of SimpleListActivity's list, passing the article in the
 * "item" extra.
 */
package com.bradetro.sky.code.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradetro.sky.code.detail.DetailActivity;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleListActivity activity;

    ListItemClickListener(SimpleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        // Positions are offset by one: position 1 opens items.get(0), so the list's first row is
        // not an article and tapping it gives index -1.
        intent.putExtra("item", activity.items.get(position - 1));
        activity.startActivity(intent);
    }
}
