/*
 * Turns an article-list reply into Article objects for the listener, then stores the raw JSON in
 * the Article table in the background.
 */
package com.bradetro.sky.code.common.account;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bradetro.sky.code.MyApplication;
import com.bradetro.sky.code.common.database.TableSchema;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.task.JsonStringInsertTask;
import com.bradetro.sky.code.common.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

final class ArticleResponseHandler extends AsyncHttpResponseHandler {

	final ArticleListListener callback;

	ArticleResponseHandler(ArticleListListener callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// An empty body skips both the listener and the database write, so the listener is not
		// called in that case.
		if (responseBody == null)
			return;
		String json = new String(responseBody);
		List<Article> result = JsonParser.parseArticles(json);
		// The listener gets its results before the insert task starts; the task receives the
		// unparsed JSON.
		callback.onArticlesLoaded(result);
		//数据库插入异步任务
		new JsonStringInsertTask(MyApplication.getInstance().getApplicationContext(),
                "Article", TableSchema.articleColumns, TableSchema.articleIdColumns).execute(json);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
		callback.onArticlesLoaded(new ArrayList<Article>());
	}
}
