// Stand-in for the Weibo sign-in SDK's sign-in handler (login/WeiboLoginClickListener,
// LoginActivity.onActivityResult): there is no Weibo service here, so authorising reports to
// the listener that it was cancelled, and no result ever comes back to an activity.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.a.d;

public class a_2 {

    public a_2(Activity activity, b_2 authInfo) {
    }

    public void a(d listener) {
        listener.a();
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
