/*
 * Holds the API root URL, taken from system property api.base or a default.
 */
package com.bradetro.sky.code.common.account;

public class ApiBase {
    public static final String base = System.getProperty("api.base", "http://api-server.example/api/");
}
