/*
 * Answers the logout confirmation dialog. On confirm it broadcasts a custom quit-account action
 * through the settings activity; cancel does nothing.
 */
package com.bradetro.sky.code.setting;

import android.content.Intent;

import com.bradetro.sky.code.common.util.DialogListener;

class LogoutListener implements DialogListener {
    final SettingActivity activity;

    LogoutListener(final SettingActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onConfirm() {
        Intent logOutIntent = new Intent(
                // 发送注销登陆广播
                "android.intent.action.QUITCURRENTACCOUNT");
        // The intent carries no extras, so receivers act on the action string alone.
        activity.sendBroadcast(logOutIntent);
    }

    @Override
    public void onCancel() {

    }
}
