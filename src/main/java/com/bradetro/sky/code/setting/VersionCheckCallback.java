package com.bradetro.sky.code.setting;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.util.DeviceInfo;
import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.StringUtils;

class VersionCheckCallback implements StringCallback {
    final SettingActivity activity;

    VersionCheckCallback(final SettingActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onResult(String ver) {
        DialogHelper.dismissProgress();
        // A failed request (null) is reported as such. An empty string, the literal "empty", or a
        // match with the installed version name count as up to date. Any other string is reported
        // as newer, with no ordering check.
        if (ver == null) {
            activity.showShortToast("检查更新失败,请稍后再试!");
        } else if (StringUtils.isEmpty(ver) || "empty".equals(ver)
                || ver.equals(DeviceInfo.getVersionName())) {
            activity.showShortToast("当前版本已是最新版本!");
        } else {
            activity.showShortToast("有最新版本["
                    + ver + "]!请到豌豆荚应用市场下载最新版本!");
        }
    }
}
