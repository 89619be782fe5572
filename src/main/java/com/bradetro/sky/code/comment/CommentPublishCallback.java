/*
 * Handles the server's reply to a posted comment: only the exact string "success" puts the locally
 * built comment at the top of the list and clears the input, and any other reply shows a failure
 * toast.
 */
package com.bradetro.sky.code.comment;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.model.ArticleInfo;
import com.bradetro.sky.code.common.util.DialogHelper;

class CommentPublishCallback implements StringCallback {
	final ArticleInfo publishedComment;
	final CommentListActivity activity;

	CommentPublishCallback(CommentListActivity activity, ArticleInfo publishComment) {
		this.activity = activity;
		this.publishedComment = publishComment;
	}

	@Override
	public void onResult(String result) {
		if ("success".equals(result)) {
			activity.showShortToast("评论发布成功!");
			// Index 0 puts the new comment ahead of every loaded page.
			activity.comments.add(0, publishedComment);
			activity.adapter.notifyDataSetChanged();
			activity.commentInput.setText("");
			activity.listView.onRefreshComplete();
		} else {
			activity.showShortToast("评论发布失败,请重试!");
		}
		// Runs on both branches so the dialog opened by publishComment is always closed.
		DialogHelper.dismissProgress();
	}
}
