/*
 * Opens the detail screen for a tapped search hit. onItemClick takes the Article at that position
 * in the activity's results and passes it to DetailActivity under the extra key "item".
 */
package com.bradetro.sky.code.search;

import android.view.View;
import android.widget.AdapterView;

import com.bradetro.sky.code.detail.DetailActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(final SearchActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position indexes activity.results directly, the same list the adapter shows.
        activity.openActivityWithExtra(DetailActivity.class, "item", activity.results.get(position));
    }
}
