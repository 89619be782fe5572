/*
 * Relays a successful QQ reply to activity.loginHandler as a what-0 Message, so QqLoginHandler
 * processes it on the handler's thread. The error and cancel callbacks are empty, so those
 * outcomes produce no message.
 */
package com.bradetro.sky.code.login;

import android.os.Message;

import com.tencent.tauth.b_2;
import com.tencent.tauth.d;

class QqLoginUiListener implements b_2 {
    final LoginActivity activity;

    QqLoginUiListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void a(Object response) {
        Message message = new Message();
        message.obj = response;
        // Zero is the only code QqLoginHandler acts on.
        message.what = 0;
        activity.loginHandler.sendMessage(message);
    }

    public void a(d dError) {

    }

    public void a() {

    }

}
