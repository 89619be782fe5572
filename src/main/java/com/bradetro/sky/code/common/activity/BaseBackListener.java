/*
 * Click listener that closes its BaseActivity; showCategory attaches it to the title bar's back
 * button.
 */
package com.bradetro.sky.code.common.activity;

import android.view.View;

class BaseBackListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
