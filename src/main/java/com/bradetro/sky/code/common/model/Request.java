package com.bradetro.sky.code.common.model;

import com.bradetro.sky.code.common.account.LoginType;

/**
 * Request data bundled with a LoginType. key is set only by the four-argument constructor or
 * setKey. type and token are set only by their setters.
 */
public class Request {

    private LoginType info;

    private String url;

    private String name;

    private String type;

    private String token;

    private String key;

    public Request() {

    }

    public Request(String url, String name, LoginType info) {
        this.url = url;
        this.name = name;
        this.info = info;
    }

    public Request(String key, String url, String name, LoginType info) {
        this.key = key;
        this.url = url;
        this.name = name;
        this.info = info;
    }

    public String getToken() {
        return token;
    }

    /**
     * Despite the parameter name, this assigns the info field. The type field is set only by
     * setType.
     */
    public void setInfo(LoginType type) {
        this.info = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginType getInfo() {
        return info;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
