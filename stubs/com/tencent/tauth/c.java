// Stand-in for the QQ sign-in SDK's entry point (LoginActivity): there is no QQ service here,
// so every sign-in request reports to its listener that it was cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class c {

    public static c a(String appId, Context context) {
        return new c();
    }

    public void a(Activity activity, String scope, b_2 listener, String appId, String appKey, String state) {
        listener.a();
    }
}
