/*
 * Queries ConnectivityManager's active network for two levels of readiness: available means
 * connected or connecting, and ready means connected. Both return false when there is no service
 * or no active network.
 */
package com.bradetro.sky.code.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 * 
 */
public class NetworkUtils {

    /**
     * 网络是否可用（已连接或正在连接）
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 网络是否已连接，可以传输数据
     */
    public static boolean isNetworkReady(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager maps to null info, which both callers treat as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
