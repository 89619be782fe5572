/*
 * Handles a tap on the retry button: it puts the empty area back into its loading look, then
 * reloads or waits. With a network it reloads the list. Without one it posts a RetryRunnable that
 * brings the retry button back after one second, so the user can tap again.
 */
package com.bradetro.sky.code.common.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullMode;
import com.bradetro.sky.code.common.util.NetworkUtils;

class RetryClickListener implements View.OnClickListener {
    final SimpleListActivity activity;

    RetryClickListener(SimpleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView emptyText = (TextView) activity.findViewById(R.id.emptyText);
        emptyText.setText(R.string.loading_text); // 点击后文字显示正在加载
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setCompoundDrawables(null, null, null, null);// 取消文字顶部的图标
        // Spinner, container and "loading" text are shown and the retry button hidden, so a second
        // tap is not possible while this attempt runs.
        activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.liner_empty).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_retry).setVisibility(View.GONE);
        //网络可用时重新请求，否则延时后再次显示重试按钮
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Pulling up to load more is re-enabled here, because appendItems turns pulling off
            // whenever the list ends up empty.
            activity.refreshListView.setMode(PullMode.PULL_FROM_END); //上拉加载
            // The same query object is reused, so a successful retry resumes from the page
            // appendItems last advanced to.
            ApiClient.queryArticles(activity.query, new RetryDataCallback(this));
        } else {
            // The Handler is created inside onClick on the main thread, so the runnable also runs
            // on the main thread, where it can change views.
            new Handler().postDelayed(new RetryRunnable(this), 1000);
        }
    }
}
