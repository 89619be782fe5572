/*
 * Login-broadcast callback registered by MainActivity. It ignores the intent and reloads the user
 * name, email and avatar from stored preferences.
 */
package com.bradetro.sky.code;

import android.content.Context;
import android.content.Intent;

import com.bradetro.sky.code.common.receiver.ReceiverCallback;

/** 收到登录消息广播后，刷新用户信息 */
class UserInfoReceiver implements ReceiverCallback {
        final MainActivity activity;
        
        UserInfoReceiver(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public void handle(Context context, Intent intent) {
            // 刷新头像等
            activity.refreshUserInfo();
        }
    }
