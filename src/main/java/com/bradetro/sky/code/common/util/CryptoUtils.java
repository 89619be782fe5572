/*
 * Hashes text to lowercase hex MD5. encrypt is an alias of md5, so registration and login produce
 * the same value for the same password.
 */
package com.bradetro.sky.code.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具类：登录与注册都用同一MD5摘要，注册的密码才能登录
 * 
 */
public class CryptoUtils {

    /**
     * MD5摘要，小写十六进制（UTF-8）
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff", and %02x pads
                // 10 to "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5 and UTF-8, so neither catch is expected to run.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 注册密码加密，与登录的md5相同
     */
    public static String encrypt(String text) {
        return md5(text);
    }
}
