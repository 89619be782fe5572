/*
 * Settings screen where one onClick routes six rows by view id. The notice and reminder rows open
 * the same MessageNoticeSettingActivity with a different type extra. Profile and password open
 * their own activities. The version check needs a network and then queries a server parameter.
 * Logout first asks for confirmation.
 */
package com.bradetro.sky.code.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.study.R;

/**
 * 设置：消息通知、提醒设置、编辑资料、修改密码、检查新版本、注销登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_setting);
        setTitleAndBack("设置", true);

        // All six rows share this activity as listener, and the id switch in onClick tells them
        // apart.
        findViewById(R.id.setting_message_notice).setOnClickListener(this);
        findViewById(R.id.setting_remind).setOnClickListener(this);
        findViewById(R.id.setting_profile).setOnClickListener(this);
        findViewById(R.id.setting_password).setOnClickListener(this);
        findViewById(R.id.setting_version).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_message_notice:
                // The type extra, 1 or 2, is the only thing that separates these two rows.
                openMessageNotice(1);
                break;
            case R.id.setting_remind:
                openMessageNotice(2);
                break;
            case R.id.setting_profile:
                openActivity(ChangeProfileActivity.class);
                break;
            case R.id.setting_password:
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.setting_version:
                checkVersion();
                break;
            case R.id.setting_logout:
                // Nothing is cleared here; logout proceeds only through the LogoutListener handed
                // to the dialog.
                DialogHelper.showConfirmDialog(this, "确定注销当前帐号吗?", new LogoutListener(this));
                break;
            default:
                break;
        }
    }

    /** type 1：消息通知，type 2：提醒设置 */
    private void openMessageNotice(int type) {
        Intent intent = new Intent(this, MessageNoticeSettingActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /** VersionCheckCallback 关闭进度框并提示结果 */
    private void checkVersion() {
        // isNetworkAvailable also accepts a network that is still connecting.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The progress dialog is shown before the request, so VersionCheckCallback has one to
            // close. Without a network neither the dialog nor the request is started.
            DialogHelper.showProgress(this, "正在检查新版本...");
            ApiClient.getParameter("android_code_study_version", new VersionCheckCallback(this));
        } else {
            showShortToast("亲，没有网络!");
        }
    }
}
