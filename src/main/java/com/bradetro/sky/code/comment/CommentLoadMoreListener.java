/*
 * Handles the last row becoming visible by doing nothing, so further pages load only through the
 * pull-up gesture.
 */
package com.bradetro.sky.code.comment;

import com.bradetro.sky.control.pullrefresh.OnLastItemVisibleListener;

class CommentLoadMoreListener implements OnLastItemVisibleListener {
	final CommentListActivity activity;

	CommentLoadMoreListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
	
	}
}
