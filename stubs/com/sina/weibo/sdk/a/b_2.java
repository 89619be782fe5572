// Stand-in for the Weibo sign-in SDK's app information (app key, redirect address, scope), built
// by LoginActivity and handed to the sign-in handler.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class b_2 {

    public b_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}
