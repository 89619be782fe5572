/*
 * Static string helpers for emptiness checks, null-safe trim, quote doubling for SQL literals,
 * UTF-8 URL encoding, email and special-character tests, and HTML tag stripping. Null input gives
 * false for the tests, null for trim and escapeSql, and an empty string for encode and stripHtml.
 */
package com.bradetro.sky.code.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 * 
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** 特殊字符：不含 @ . - _，Email中只有 + 算特殊字符 */
    private static final Pattern SPECIAL_CHARS = Pattern
            .compile("[`~!#$%^&*()+=|{}':;,\\[\\]<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");

    /**
     * Removes anything from < to the next >; a "<" with no closing ">" stays.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 是否含有非空白字符
     */
    public static boolean hasText(String str) {
        // Whitespace-only strings such as "  " count as having no text.
        return str != null && str.trim().length() > 0;
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * 单引号加倍，可放进SQL的字符串常量
     */
    public static String escapeSql(String str) {
        return str == null ? null : str.replace("'", "''");
    }

    /**
     * URL编码（UTF-8）
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this fallback is not expected to run.
            return str;
        }
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean containsSpecialChars(String str) {
        return str != null && SPECIAL_CHARS.matcher(str).find();
    }

    /**
     * 去掉HTML标签
     */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        return HTML_TAG.matcher(html).replaceAll("").replace("&nbsp;", " ").trim();
    }
}
