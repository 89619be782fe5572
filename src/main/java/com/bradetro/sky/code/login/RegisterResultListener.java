/*
 * Removes line breaks from the reply, trims it, and then compares it against three known codes. A
 * success reply sets a success text, shows a toast, opens LoginActivity and finishes this screen.
 * Each of the other two codes sets its own error text, and any other reply sets a generic error.
 */
package com.bradetro.sky.code.login;

import android.view.View;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.util.StringUtils;

/**
 * Maps the server's registration reply to a message. The progress bar is hidden and the register
 * button re-enabled on every outcome.
 */
class RegisterResultListener implements StringCallback {
    final RegisterActivity activity;

    RegisterResultListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onResult(String result) {

        // A null or empty reply is not touched here; equals on null is false, so it falls to the
        // generic error branch.
        if (StringUtils.isNotEmpty(result)) {
            // For example, "userName_IsUsed\r\n" becomes "userName_IsUsed" and then matches its
            // branch.
            result = result.replace("\r", "").replace("\n", "").trim();
        }
        if ("showMsg_registerSuccess".equals(result)) {
            activity.errorText.setText("注册成功!");
            activity.showShortToast("注册成功,请登录!");
            activity.openActivity(LoginActivity.class);
            // Finishing removes the registration form, so going back from the login screen does
            // not return to it.
            activity.finish();
        } else if ("userEmail_IsUsed".equals(result)) {
            activity.errorText.setText("Email已经注册,请登录!");
        } else if ("userName_IsUsed".equals(result)) {
            activity.errorText.setText("昵称已经使用,请更换昵称!");
        } else {
            activity.errorText.setText("系统注册异常,请稍后在试!");
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.registerButton.setEnabled(true);
    }
}
