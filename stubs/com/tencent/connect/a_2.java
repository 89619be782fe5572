// Stand-in for the QQ sign-in SDK's user-info request (LoginActivity.loadQqUserInfo): with no
// QQ service and no session, the request reports to its listener that it was cancelled.
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.b_2;

public class a_2 {

    public a_2(Context context, String token) {
    }

    public void a(b_2 listener) {
        listener.a();
    }
}
