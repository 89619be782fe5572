/*
 * Receives each page of comments from ApiClient, appends a non-empty page to the activity's list,
 * and ends the refresh animation in every case.
 */
package com.bradetro.sky.code.comment;

import com.bradetro.sky.code.common.account.CommentListListener;
import com.bradetro.sky.code.common.model.ArticleInfo;

import java.util.List;

class CommentListCallback implements CommentListListener {
	final CommentListActivity activity;

	CommentListCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentsLoaded(List<ArticleInfo> nextPageComments) {
		// The page number advances even when the page is empty; for example, an empty page 2 still
		// moves page to 3.
		activity.page++;
		if (nextPageComments.size() > 0) {
			activity.comments.addAll(nextPageComments);
			activity.adapter.notifyDataSetChanged();
		}
		activity.listView.onRefreshComplete();
	}
}
