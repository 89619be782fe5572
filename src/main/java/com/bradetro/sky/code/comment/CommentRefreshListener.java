/*
 * Routes the list's pull gestures: pulling up loads the next page of comments, and pulling down
 * only ends the refresh state.
 */
package com.bradetro.sky.code.comment;

import android.widget.ListView;

import com.bradetro.sky.control.pullrefresh.OnRefreshListener2;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class CommentRefreshListener implements OnRefreshListener2<ListView> {
	final CommentListActivity activity;

	CommentRefreshListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The list is set to pull from the end only, so this path just stops the spinner, without
		// reloading, if it is ever reached.
		activity.listView.onRefreshComplete();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments();

	}
}
