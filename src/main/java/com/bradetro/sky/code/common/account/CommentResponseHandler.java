/*
 * Parses a comment-list reply into ArticleInfo items for the listener; unlike the article handler
 * it writes nothing to the database.
 */
package com.bradetro.sky.code.common.account;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bradetro.sky.code.common.model.ArticleInfo;
import com.bradetro.sky.code.common.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

final class CommentResponseHandler extends AsyncHttpResponseHandler {

	final CommentListListener callback;

	CommentResponseHandler(CommentListListener callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A null body returns silently, while failures deliver an empty list, so callers can still
		// clear a loading state.
		if (responseBody == null)
			return;
		String json = new String(responseBody);
		List<ArticleInfo> result = JsonParser.parseComments(json);
		callback.onCommentsLoaded(result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
		callback.onCommentsLoaded(new ArrayList<ArticleInfo>());
	}

}
