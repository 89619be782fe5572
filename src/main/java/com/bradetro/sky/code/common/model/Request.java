/*
 * A plain holder whose fields are read back through getters. It does no validation, so null or
 * empty email and password pass through unchanged.
 */
package com.bradetro.sky.code.common.model;

import com.bradetro.sky.code.common.account.LoginType;

/**
 * Sign-in or registration data bundled with a LoginType. userName is set only by the
 * four-argument constructor or setUserName. userIcon and openId are set only by their setters.
 */
public class Request {

    private LoginType loginType;

    /**
     * Set only by the two credential constructors. There is no setter, so an instance from the
     * no-argument constructor keeps email and password null.
     */
    private String email;

    private String password;

    private String userIcon;

    private String openId;

    private String userName;

    /**
     * Every field starts null here, and only loginType, userName, userIcon and openId can be
     * filled afterwards through setters.
     */
    public Request() {

    }

    public Request(String email, String password, LoginType loginType) {
        this.email = email;
        this.password = password;
        this.loginType = loginType;
    }

    /**
     * Matches the three-argument form plus userName, which comes first, before email.
     */
    public Request(String userName, String email, String password, LoginType loginType) {
        this.userName = userName;
        this.email = email;
        this.password = password;
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
