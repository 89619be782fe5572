// Stand-in for the Weibo sign-in SDK's access token (login/WeiboAuthListener, WeiboSessionStore):
// read from the Bundle a sign-in hands back, under the names the app stores it by ("uid",
// "access_token", "expires_in" in seconds); valid while it has a token that has not expired.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {

    private String uid;
    private String token;
    private long expiresTime;

    public static a_2 a(Bundle values) {
        a_2 accessToken = new a_2();
        accessToken.uid = values.getString("uid", "");
        accessToken.token = values.getString("access_token", "");
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0;
            }
        }
        return accessToken;
    }

    /** Whether the token can be used: it is set and has not expired. */
    public boolean a() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    /** The user's id. */
    public String b() {
        return uid;
    }

    /** The access token. */
    public String c() {
        return token;
    }

    /** When the token expires, in milliseconds since the epoch (0 when unknown). */
    public long d() {
        return expiresTime;
    }
}
