// Stand-in for the QQ sign-in SDK's session (LoginActivity.tencentApi): there is no QQ service
// here, so no session is ever valid and there is no token to hand out.
package com.tencent.connect.b;

import android.content.Context;

public class s {

    public static s a(String appId, Context context) {
        return new s();
    }

    /** Whether the session is valid: never. */
    public boolean b() {
        return false;
    }

    /** The session's token: none. */
    public String a() {
        return null;
    }

    /** Signs out: there is no session to end. */
    public void a(Context context) {
    }
}
