/*
 * Callback receiving parsed comments; it gets an empty list when the request fails.
 */
package com.bradetro.sky.code.common.account;

import com.bradetro.sky.code.common.model.ArticleInfo;

import java.util.List;

/**
 * 评论回调
 */
public interface CommentListListener {
	void onCommentsLoaded(List<ArticleInfo> commentList);
}
