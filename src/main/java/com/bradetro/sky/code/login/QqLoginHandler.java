/*
 * Handles the QQ profile reply that QqLoginUiListener posts as a what-0 message. It runs on the
 * thread whose looper was current when this handler was created. It reads the nickname and avatar
 * URL and calls doLogin with the openid already stored on the activity. It then saves the profile
 * to the user preferences, broadcasts the login action and refreshes the account view.
 */
package com.bradetro.sky.code.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.receiver.ActionKeys;
import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.ImageLoaderHelper;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginHandler extends Handler {
    final LoginActivity activity;

    QqLoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // QqLoginUiListener only ever sends what 0, and any other code is ignored.
        if (message.what == 0) {
            JSONObject object = (JSONObject) message.obj;
            // Stays empty when the reply has no nickname or reading it throws; the empty value is
            // still passed to doLogin and saved as the user name.
            String nickname = "";
            if (object.has("nickname")) {
                try {
                    nickname = object.getString("nickname");
                    DialogHelper.showToast(activity, "QQ登陆成功!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A reply without the figureurl_qq_2 key throws inside the try, which is swallowed, so
            // logoUrl stays empty and no image is preloaded.
            String logoUrl = "";
            if (object.has("figureurl")) {
                try {
                    logoUrl = object.getString("figureurl_qq_2");
                    ImageLoaderHelper.preloadImage(logoUrl);
                } catch (JSONException e) {
                }
            }

            // qqOpenId is the openid stored by QqAuthListener, so that step must run before
            // this handler.
            activity.doLogin(activity.qqOpenId, nickname, logoUrl, LoginType.QQ);
            // The profile is stored only after doLogin has been called, and the broadcast follows
            // the stored values, so receivers read the new name, icon and login type.
            AppStorage.getUserPreferences().setUserName(nickname);
            AppStorage.getUserPreferences().setUserEmail("QQ账号登陆");
            AppStorage.getUserPreferences().setUserIcon(logoUrl);
            AppStorage.getUserPreferences().setLoginType(LoginType.QQ);
            activity.sendBroadcast(new Intent(ActionKeys.loginMessageAction));
            activity.updateAccountView();
        }
    }
}
