/*
 * Opens RssDetailActivity for the tapped row, passing the matching Article under the "item" key
 * that the detail screen reads.
 */
package com.bradetro.sky.code.rss;

import android.view.View;
import android.widget.AdapterView;

class RssItemClickListener implements AdapterView.OnItemClickListener {
	final RssListActivity activity;

	RssItemClickListener(RssListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One is subtracted from position before indexing, so position 1 opens items.get(0).
		activity.openActivityWithExtra(RssDetailActivity.class, "item",
				activity.items.get(position - 1));
	}

}
