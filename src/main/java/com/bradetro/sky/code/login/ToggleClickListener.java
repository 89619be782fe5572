package com.bradetro.sky.code.login;

import android.view.View;

/**
 * Despite its name, this listener starts QQ login on every tap.
 */
class ToggleClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ToggleClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loginQq();
    }
}
