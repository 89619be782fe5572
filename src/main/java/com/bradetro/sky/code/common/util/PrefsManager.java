/*
 * Reads and writes app settings in one private SharedPreferences file through a lazily created
 * singleton. Every put commits before returning. For absent keys, the getters fall back to "", 0
 * or a caller-given default.
 */
package com.bradetro.sky.code.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置信息的读写
 * 
 */
public class PrefsManager {

    private static PrefsManager instance;

    /**
     * 偏好参数（保存应用基础的配置信息）
     */
    private static SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences("code_study_sharedpreferences", Context.MODE_PRIVATE);
    }

    /**
     * This is not synchronized, and only the first call's context is used.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences == null ? "" : preferences.getString(key, "");
    }

    public void putLong(String key, long v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, v);
        // commit writes on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    /**
     * Example: a stored "a" plus value "b" gives "a,b", while an absent or empty entry gives just
     * "b". A repeated value is appended again.
     */
    public void appendString(String key, String value) {
        // 检查是否存在，如果存在则用逗号追加
        String old = getString(key);
        if (!StringUtils.isEmpty(old)) {
            old += ",";
        }
        old += value;
        putString(key, old);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

}
