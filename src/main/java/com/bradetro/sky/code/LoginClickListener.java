/*
 * Click listener for the user panel in MainActivity. It opens LoginActivity with an explicit
 * intent, started from the main activity it holds.
 */
package com.bradetro.sky.code;

import android.content.Intent;
import android.view.View;

import com.bradetro.sky.code.login.LoginActivity;

/** 点击登录头像的 图标，进入登录界面 */
    class LoginClickListener implements View.OnClickListener {
        /** 引用的主界面 */
        final MainActivity activity;

        LoginClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // No extras are added, so LoginActivity gets no data from this click.
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
        
    }
