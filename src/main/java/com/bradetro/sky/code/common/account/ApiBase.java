package com.bradetro.sky.code.common.account;

public class ApiBase {
    public static final String base = "http://api-server.example/api/";
}
