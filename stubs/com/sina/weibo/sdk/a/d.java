// Stand-in for the Weibo sign-in SDK's listener (login/WeiboAuthListener): the result Bundle,
// a cancellation, or an error.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.b.c;

public interface d {

    void a(Bundle values);

    void a();

    void a(c e);
}
