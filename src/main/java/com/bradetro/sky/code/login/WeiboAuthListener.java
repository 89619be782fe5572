/*
 * Receives the Weibo authorization callbacks. On completion, a_2.a turns the result bundle into
 * activity.weiboAccessToken, and the branch depends on weiboAccessToken.a(). When it is true, the
 * token is saved through WeiboSessionStore. A placeholder profile is then stored with login type
 * Sina, the login broadcast is sent, doLogin is called and the account view is updated. Otherwise
 * a failure toast is shown, and the cancel and exception callbacks also only show toasts.
 */
package com.bradetro.sky.code.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.receiver.ActionKeys;
import com.bradetro.sky.code.study.R;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.b.c;

class WeiboAuthListener implements d {

    final LoginActivity activity;

    WeiboAuthListener(LoginActivity activity){
        this.activity=activity;
    }


    public void a(Bundle values) {
        // 从 Bundle 中解析 Token
        activity.weiboAccessToken = a_2.a(values);
        // The token is assigned to the activity before this check, so the field is replaced even
        // when the else branch runs.
        if (activity.weiboAccessToken.a()) {
            // 保存 Token
            WeiboSessionStore.saveWeiboToken(activity, activity.weiboAccessToken);

            // No profile is fetched on this path, so a fixed display name and an empty icon are
            // stored.
            AppStorage.getUserPreferences().setUserName("新浪微博用户");
            // The value from weiboAccessToken.b() is stored as the email and is also passed as the
            // id to doLogin below.
            AppStorage.getUserPreferences().setUserEmail(activity.weiboAccessToken.b());
            AppStorage.getUserPreferences().setUserIcon("");
            AppStorage.getUserPreferences().setLoginType(LoginType.Sina);
            activity.sendBroadcast(new Intent(ActionKeys.loginMessageAction));

            activity.doLogin(activity.weiboAccessToken.b(), "新浪微博用户", "", LoginType.Sina);


            Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
            activity.updateAccountView();
        } else {
            // The code value is appended only when it is present; with a null or empty code only
            // the failure text is shown.
            String code = values.getString("code");
            String message = activity.getString(R.string.weibosdk_demo_toast_auth_failed);
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public void a() {
        Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
    }

    /**
     * The text of the exception is shown in a long toast, and no login state is changed.
     */
    public void a(c e) {
        Toast.makeText(activity, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
