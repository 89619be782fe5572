/*
 * Caches the signed-in user's profile in fields and mirrors most of it into the private
 * "code_study_user" preferences file, which is opened on first use. Setters write through with a
 * synchronous commit. The user id, name, email and icon getters return the cached field, and
 * reload it from storage when it is null or empty. The password is kept only in memory. roleId is
 * written but never read here, and getLoginType reads storage directly rather than the field.
 */
package com.bradetro.sky.code.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.util.StringUtils;

public class UserPreferences {
    private Context context;
    private SharedPreferences preferences;

    public UserPreferences(Context context) {
        this.context = context;
    }

    /**
     * Opened lazily, so the constructor does no I/O. The context must be non-null by the first
     * read or write.
     */
    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("code_study_user", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private String userId;
    private String userName;
    private String userEmail;
    private String password;
    private String userIcon;
    private int roleId;
    private LoginType loginType;

    /** 注销：清除存储的用户信息 */
    public void clear() {
        // The five string fields are nulled and the whole preferences file is emptied. The roleId
        // and loginType fields keep their in-memory values, though their stored entries are gone.
        userId = userName = userEmail = password = userIcon = null;
        getPreferences().edit().clear().commit();
    }

    public String getLoginType() {
        // Returns the toString form written by setLoginType, or "" if nothing is stored.
        return getPreferences().getString("loginType", "");
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
        SharedPreferences.Editor editor = getPreferences().edit();
        // commit writes synchronously on the calling thread, as every setter here does.
        editor.putInt("roleId", this.roleId);
        editor.commit();
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("loginType", this.loginType.toString());
        editor.commit();
    }

    public void setUserId(String userId) {
        this.userId = userId;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("userId", this.userId);
        editor.commit();
    }

    public String getUserId() {
        // An empty cached value is re-read from storage on every call. After clear, that read
        // yields "".
        if (StringUtils.isEmpty(this.userId)) {
            this.userId = getPreferences().getString("userId", "");
        }
        return this.userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("userName", this.userName);
        editor.commit();
    }

    public String getUserName() {
        if (StringUtils.isEmpty(this.userName)) {
            this.userName = getPreferences().getString("userName", "");
        }
        return this.userName;
    }


    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("userEmail", this.userEmail);
        editor.commit();
    }

    public String getUserEmail() {
        if (StringUtils.isEmpty(this.userEmail)) {
            this.userEmail = getPreferences().getString("userEmail", "");
        }
        return this.userEmail;
    }


    /** 密码只留在内存中，不写入存储；存储里旧有的明文一并删去 */
    public void setPassword(String password) {
        this.password = password;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove("password");
        editor.commit();
    }

    /**
     * Null in a fresh instance and after clear, because it is never loaded from storage.
     */
    public String getPassword() {
        return this.password;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("userIcon", this.userIcon);
        editor.commit();
    }

    /**
     * Same fallback as the other getters: null or "" triggers a read of the stored "userIcon"
     * entry, defaulting to "".
     */
    public String getUserIcon() {
        if (StringUtils.isEmpty(this.userIcon)) {
            this.userIcon = getPreferences().getString("userIcon", "");
        }
        return this.userIcon;
    }
}
