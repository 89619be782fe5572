/*
 * Keeps one lazily created UserPreferences and one AppPreferences for the whole process, both
 * built from the MyApplication instance. It also answers whether a user is logged in, judged from
 * the stored user id.
 */
package com.bradetro.sky.code;

import com.bradetro.sky.code.common.storage.AppPreferences;
import com.bradetro.sky.code.common.storage.UserPreferences;
import com.bradetro.sky.code.common.util.StringUtils;

public class AppStorage {

    private static UserPreferences userPreferences;
    
    public static UserPreferences getUserPreferences(){
        // The check is not synchronized, and MyApplication.onCreate must already have run, because
        // the preferences are built from its static instance.
        if (userPreferences == null) {
            userPreferences = new UserPreferences(MyApplication.getInstance());
        }
        
        return userPreferences;
    }
    
    private static AppPreferences appPreferences;
    
    public static AppPreferences getAppPreferences(){
        if (appPreferences == null) {
            appPreferences = new AppPreferences(MyApplication.getInstance());
        }
        
        return appPreferences;
    }
    
    /** 判断用户是否已登录 */
    public static boolean isLoggedIn() {
        // Logged in means only that the stored user id passes StringUtils.isNotEmpty.
        String logged = getUserPreferences().getUserId();
        return StringUtils.isNotEmpty(logged);
    }
    
}
