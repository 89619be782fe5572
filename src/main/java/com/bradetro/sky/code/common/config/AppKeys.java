/*
 * Static application id and key, assigned once when the class loads.
 */
package com.bradetro.sky.code.common.config;

public class AppKeys {
    public static String appId;
    public static String appKey;
    static {
        appId = "YOUR_APP_ID";
        appKey = "";
    }
}
