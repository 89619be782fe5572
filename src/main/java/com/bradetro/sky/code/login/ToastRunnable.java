/*
 * Shows one short toast on the UI thread, where ToastUtil.showLevelToast posts it. It first
 * cancels the toast held in the shared static ToastUtil.toast and then stores the new one there,
 * so a new message replaces the visible toast instead of queuing behind it.
 */
package com.bradetro.sky.code.login;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final Activity activity;
    final String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        if (ToastUtil.toast != null) {
            ToastUtil.toast.cancel();
            ToastUtil.toast = null;
        }
        ToastUtil.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        ToastUtil.toast.show();
    }
}
