/*
 * Resets the article screen's empty panel to a loading state and hides the retry button, then
 * either requests the body again or, when offline, waits one second and shows the retry button
 * again. On success or failure of that request, ContentCallback decides what is shown next.
 */
package com.bradetro.sky.code.detail;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.study.R;

class RetryClickListener implements View.OnClickListener {
    final DetailActivity activity;

    RetryClickListener(DetailActivity ac) {
        activity = ac;
    }

    @Override
    public void onClick(View view) {
        TextView tv = (TextView)activity.findViewById(R.id.emptyText);
        tv.setText(R.string.loading_text);
        tv.setVisibility(View.VISIBLE);
        // Clears any icon set on the empty text, leaving only the loading message.
        tv.setCompoundDrawables(null, null, null, null);
        activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.liner_empty).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_retry).setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.loadContent();
        } else {
            // The Handler is made on the click's thread, so RetryRunnable runs on it after 1000
            // ms.
            new Handler().postDelayed(new RetryRunnable(this), 1000);
        }
    }
}
