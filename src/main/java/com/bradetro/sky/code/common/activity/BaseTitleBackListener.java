/*
 * Click listener that finishes its BaseActivity; setTitleAndBack puts it on the title bar's back
 * button.
 */
package com.bradetro.sky.code.common.activity;

import android.view.View;

class BaseTitleBackListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseTitleBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
