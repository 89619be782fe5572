/*
 * On each click, creates a new SSO handler from activity.weiboAuthInfo and stores it on the
 * activity, replacing any earlier one. A new WeiboAuthListener is passed to the handler's a
 * method.
 */
package com.bradetro.sky.code.login;

import android.view.View;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WeiboLoginClickListener(LoginActivity activity){
        this.activity=activity;
    }

    public void onClick(View view) {
        activity.weiboSsoHandler=new com.sina.weibo.sdk.a.a.a_2(activity,activity.weiboAuthInfo);
        activity.weiboSsoHandler.a(
                new WeiboAuthListener(activity));
    }
}
