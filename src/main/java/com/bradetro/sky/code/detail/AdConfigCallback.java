/*
 * Handles the server's ad-switch answer: only the exact text "true" shows the ad container and
 * stores the current time in seconds, which DetailActivity reads to reuse that answer for an hour.
 */
package com.bradetro.sky.code.detail;

import android.view.View;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.study.R;

class AdConfigCallback implements StringCallback {
    final DetailActivity activity;

    AdConfigCallback(DetailActivity ac) {
        activity = ac;
    }

    @Override
    public void onResult(String text) {
        if ("true".equals(text)) {
            activity.findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
            // Any other answer, including null, stores no timestamp, so the next DetailActivity
            // asks the server again.
            PrefsManager.getInstance(activity).putLong("ad_show_valid", System.currentTimeMillis() / 1000);
        }
    }
}
