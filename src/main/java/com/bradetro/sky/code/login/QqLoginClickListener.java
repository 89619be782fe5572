/*
 * Forwards each tap on its view to loginQq of the LoginActivity it was built with.
 */
package com.bradetro.sky.code.login;

import android.view.View;

/**
 * Starts QQ login on every tap.
 */
class QqLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loginQq();
    }
}
