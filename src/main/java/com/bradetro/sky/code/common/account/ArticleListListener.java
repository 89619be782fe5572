/*
 * Callback receiving parsed articles; it gets an empty list when the request fails.
 */
package com.bradetro.sky.code.common.account;

import com.bradetro.sky.code.common.model.Article;

import java.util.List;

/**
 * 文章列表回调
 */
public interface ArticleListListener {
	void onArticlesLoaded(List<Article> articleList);
}
