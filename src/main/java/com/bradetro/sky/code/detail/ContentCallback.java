/*
 * Handles the answer to an article-body request started by DetailActivity.loadContent. A null
 * answer hides the share/comment bar and shows the retry button. Any other answer is shown in the
 * activity's WebView, wrapped in the same title and footer markup as the stored-copy path in
 * onCreate. The answer is then saved through an insert task so the next visit to the article finds
 * it in the store.
 */
package com.bradetro.sky.code.detail;

import android.view.View;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.database.TableSchema;
import com.bradetro.sky.code.common.task.JsonArrayInsertTask;
import com.bradetro.sky.code.study.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContentCallback implements StringCallback {
    final DetailActivity activity;

    ContentCallback(DetailActivity ac) {
        activity = ac;
    }

    @Override
    public void onResult(String text) {
        if (text == null) {// the request failed: offer the retry, as offline
            activity.commentLayout.setVisibility(View.GONE);
            activity.showRetryButton(activity.retryListener);
            return;
        }
        activity.commentLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.liner_empty).setVisibility(View.GONE);
        // The outer div forces long words and unbroken code lines to wrap instead of widening the
        // page; titleHtml and footerHtml stay empty strings when there is no article.
        String html = "<div style=\"word-wrap:break-word; word-break:break-all;\">" + activity.titleHtml + text + activity.footerHtml + "</div>";
        activity.webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
        JSONArray items = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is written as a string, so the row matches the ArticleDetail table's text
            // columns.
            jsonObject.put("ArticleId", "" + activity.article.getArticleId());
            jsonObject.put("Content", text);
            items.put(jsonObject);
        } catch (JSONException e) {
            // If building the object fails, nothing is added to items and the task receives an
            // empty array.
            e.printStackTrace();
        }
        // The row goes into ArticleDetail with articleIdColumns as the key columns, so saving the
        // same article again is matched on its id.
        JsonArrayInsertTask task = new JsonArrayInsertTask(activity,
                "ArticleDetail", TableSchema.articleDetailColumns, TableSchema.articleIdColumns);
        task.execute(items);
    }
}
