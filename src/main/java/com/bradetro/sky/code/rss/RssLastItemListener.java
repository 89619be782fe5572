/*
 * Hooks the list's last-item-visible event for RssListActivity; its callback does nothing.
 */
package com.bradetro.sky.code.rss;

import com.bradetro.sky.control.pullrefresh.OnLastItemVisibleListener;

class RssLastItemListener implements OnLastItemVisibleListener {
	final RssListActivity activity;

	RssLastItemListener(RssListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
	}
}
