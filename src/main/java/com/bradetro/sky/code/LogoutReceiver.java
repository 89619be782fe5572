/*
 * Clears the stored user preferences when a logout broadcast arrives, then has MainActivity show
 * the signed-out state and reload user info.
 */
package com.bradetro.sky.code;

import android.content.Context;
import android.content.Intent;

import com.bradetro.sky.code.common.receiver.ReceiverCallback;

/** 收到注销登录广播后，清除用户信息并刷新 */
class LogoutReceiver implements ReceiverCallback {
        final MainActivity activity;

        LogoutReceiver(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public void handle(Context context, Intent intent) {
            // Runs before both activity calls, so they see storage already cleared.
            AppStorage.getUserPreferences().clear();
            activity.showSignedOut();
            activity.refreshUserInfo();
        }
    }
