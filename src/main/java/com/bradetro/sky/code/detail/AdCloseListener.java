/*
 * Hides the whole ad container when the ad's close button is clicked; DetailActivity attaches it
 * in initAds.
 */
package com.bradetro.sky.code.detail;

import android.view.View;

import com.bradetro.sky.code.study.R;

class AdCloseListener implements View.OnClickListener {
    final DetailActivity activity;

    AdCloseListener(DetailActivity ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.ad_container).setVisibility(View.GONE);
    }
}
