/*
 * Reads device and app identity through the application context of MyApplication's singleton.
 * getUniqueId prefers the logged-in user's id from AppStorage and falls back to the telephony
 * device id, then to an empty string.
 */
package com.bradetro.sky.code.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.MyApplication;

public class DeviceInfo {

    /**
     * 获取设备的IMEI
     * 
     * @return
     */
    public static String getDeviceId() {
        // The telephony device id needs the phone-state permission and can be null, for example on
        // devices without telephony.
        return ((TelephonyManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * 获取设备唯一标识
     * 
     * @return
     */
    public static String getUniqueId() {

        // Example: a logged-out device whose id is null or empty yields "".
        return AppStorage.isLoggedIn() ? AppStorage.getUserPreferences().getUserId()
                : (StringUtils.isNotEmpty(getDeviceId())) ? getDeviceId() : "";
    }

    /**
     * 获取VersionName
     * 
     * @return
     */
    public static String getVersionName() {
        PackageManager pm = MyApplication.getInstance().getApplicationContext().getPackageManager();
        String version = "";
        try {
            PackageInfo info = pm.getPackageInfo(
                    MyApplication.getInstance().getApplicationContext().getPackageName(), 0);
            // If the package lookup fails, the exception is swallowed and the version stays "".
            version = info == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }
}
