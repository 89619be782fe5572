/*
 * Login platforms; ApiClient sends email credentials only for Email and sends the enum name for
 * third-party sign-up.
 */
package com.bradetro.sky.code.common.account;

/**
 * 登陆平台
 */
public enum LoginType {
    Email("电子邮件"), Mobile("手机"), QQ("QQ"), Sina("新浪微博");
    private String displayName;

    private LoginType(String displayName) {
        this.displayName = displayName;
    }
}
