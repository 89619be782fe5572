package com.bradetro.sky.code.login;

import com.tencent.tauth.b_2;
import com.tencent.tauth.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the QQ authorization step. On success it stores the openid and then asks for the user's
 * profile.
 */
class QqAuthListener implements b_2 {

    final LoginActivity activity;

    QqAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d uiError) {
        ToastUtil.showToast(activity, "QQ登陆异常: " + uiError.c);
        // Error and cancel both close the shared progress dialog. Repeated calls are harmless.
        ToastUtil.dismissDialog();
    }

    @Override
    public void a() {
        ToastUtil.showToast(activity, "取消QQ登陆: ");
        ToastUtil.dismissDialog();
    }

    @Override
    public void a(Object response) {
        try {
            JSONObject object=(JSONObject) response;
            // The openid must be set before loadQqUserInfo, because QqLoginHandler reads
            // qqOpenId later. A missing openid throws and skips the profile request.
            activity.qqOpenId=object.getString("openid");

            activity.loadQqUserInfo();
        }catch (JSONException e){
            ToastUtil.showToast(activity,"QQ登陆异常,请稍后再试!");
        }
    }
}
