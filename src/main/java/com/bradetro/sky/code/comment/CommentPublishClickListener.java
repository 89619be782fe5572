/*
 * Limits posting per article: the time of the last attempt, in seconds, is stored under the
 * article id, and a click within 15 seconds of it is refused with a toast.
 */
package com.bradetro.sky.code.comment;

import android.view.View;

import com.bradetro.sky.code.common.util.PrefsManager;

import java.util.Date;

class CommentPublishClickListener implements View.OnClickListener {
	final CommentListActivity activity;

	CommentPublishClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String key = "" + activity.currentArticle.getArticleId();
		long lastTime = PrefsManager.getInstance(activity).getLong(key);
		long current = new Date().getTime() / 1000;
		// Whole seconds are compared; with 1000 stored, a click at 1015 gives 15, which is not
		// above 15 and is refused, while 1016 passes.
		if (current - lastTime > 15) {
			// The time is saved before publishComment runs, so an attempt that stops at the
			// empty-text, login or network check still starts a new 15-second wait.
			PrefsManager.getInstance(activity).putLong(key, current);
			activity.publishComment();
		} else {
			activity.showShortToast("亲,你发表评论太频繁了,请稍后再评论!");
		}
	}
}
