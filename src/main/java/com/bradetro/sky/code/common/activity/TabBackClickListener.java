/*
 * Click listener that finishes CommonTabActivity; it is attached to the back button only when a
 * category extra is present.
 */
package com.bradetro.sky.code.common.activity;

import android.view.View;

class TabBackClickListener implements View.OnClickListener {
    final CommonTabActivity activity;

    TabBackClickListener(CommonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
