// Stand-in for the QQ sign-in SDK's listener (login/QqAuthListener, QqLoginUiListener): a
// response, an error, or a cancellation.
package com.tencent.tauth;

public interface b_2 {

    void a(Object response);

    void a(d error);

    void a();
}
