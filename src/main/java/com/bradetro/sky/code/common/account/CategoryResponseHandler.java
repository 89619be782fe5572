/*
 * Parses a category reply using the mode and category id of the original request, hands the list
 * to the listener, and saves the raw JSON to the Category table.
 */
package com.bradetro.sky.code.common.account;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bradetro.sky.code.MyApplication;
import com.bradetro.sky.code.common.database.TableSchema;
import com.bradetro.sky.code.common.task.JsonStringInsertTask;
import com.bradetro.sky.code.common.util.JsonParser;

import java.util.List;

import org.apache.http.Header;

final class CategoryResponseHandler extends AsyncHttpResponseHandler {

	final CategoryListener callback;
	/**
	 * type holds the mode argument of ApiClient.getCategories.
	 */
	final int type;
	final int categoryId;
	
	CategoryResponseHandler(CategoryListener callback,int type,int categoryId) {
		this.callback = callback;
		this.type=type;
		this.categoryId=categoryId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (responseBody == null)
			return;
		String json = new String(responseBody);
		List<com.bradetro.sky.code.common.model.ListQuery> resultList = JsonParser.parseCategories(type, categoryId, json);

		callback.onCategoriesLoaded(resultList);
		//数据库插入异步任务
		new JsonStringInsertTask(MyApplication.getInstance().getApplicationContext(),
                "Category",
                TableSchema.categoryColumns,
                TableSchema.categoryIdColumns).execute(json);
	}

	/**
	 * Failures are ignored: the listener is not called, so a caller waiting for categories gets no
	 * signal.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
	}
}
