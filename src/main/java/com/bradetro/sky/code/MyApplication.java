/*
 * Application subclass that stores itself in a static field on creation and sets up the image
 * loader once for the process.
 */
package com.bradetro.sky.code;

import android.app.Application;

import com.bradetro.sky.code.common.util.ImageLoaderHelper;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AppStorage builds its preferences from this instance, so getInstance returns null before
        // this line runs.
        instance = this;

        // 初始化图片加载工具类（全局一次）
        ImageLoaderHelper.initImageLoader(getApplicationContext());
    }

}
