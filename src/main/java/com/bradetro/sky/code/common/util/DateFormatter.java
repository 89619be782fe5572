/*
 * Converts between Date values and text in the yyyy-MM-dd HH:mm:ss pattern or a caller-given one,
 * and turns such a timestamp string into a short Chinese relative label. formatRelativeTime reads
 * its input through parseDate and uses formatDatePattern for dates older than seven days. Every
 * call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.bradetro.sky.code.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳格式化器
 * 
 */
public class DateFormatter {

    /**
     * 格式化时间 yyyy-MM-dd HH:mm:ss
     * 
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * 格式化时间
     * 
     * @param date
     * @return
     */
    public static String formatDatePattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 反解析时间 yyyy-MM-dd HH:mm:ss
     * 
     * @param date
     * @return
     */
    public static Date parseDate(String date) {
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match the pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date, new ParsePosition(0));
    }

    /**
     * 将时间字符串转换为相对时间显示，无法解析时原样返回
     * 
     * @param strDate
     * @return
     */
    public static String formatRelativeTime(String strDate) {
        String formatTime = strDate;
        // When this is null, the input string itself is returned.
        Date date = parseDate(strDate);
        if (date != null) {
            Date currentDate = new Date();
            // This is the age in whole seconds. A future timestamp gives a negative value, which
            // is clamped to 0 and shown as 刚刚.
            long offset = (currentDate.getTime() - date.getTime()) / 1000;
            if (offset <= 0) {
                offset = 0;
            }

            // Earlier branches win at shared bounds, so exactly 48 hours gives 昨天 and exactly
            // seven days gives 7天前.
            if (offset < 60) {
                // 1min以内
                formatTime = "刚刚";
            } else if ((offset >= 60) && (offset < 3600)) {
                // 1min~1h以内
                formatTime = (offset / 60) + "分钟前";
            } else if ((offset >= 3600) && (offset < 3600 * 24)) {
                // 1h-24h以内
                long hour = (offset / 60) / 60;
                // Example: an offset of 7200 s gives hour 2 and the label 2小时前, while 18000 s
                // gives hour 5 and 今天.
                if (hour <= 3) {
                    formatTime = hour + "小时前";
                } else {
                    formatTime = "今天";
                }
            } else if ((offset >= 3600 * 24) && (offset <= (2 * 3600 * 24))) {
                // 24h-48h以内
                formatTime = "昨天";
            } else if ((offset >= (2 * 3600 * 24)) && (offset <= (7 * 3600 * 24))) {
                // 2天-7天
                formatTime = offset / 60 / 60 / 24 + "天前";
            } else if ((offset >= (7 * 3600 * 24)) && (offset < (365 * 3600 * 24))) {
                // 超过7天
                formatTime = formatDatePattern(date, "MM-dd");
            } else if (offset >= (365 * 3600 * 24)) {
                // 超过一年
                formatTime = formatDatePattern(date, "yyyy-MM-dd");
            } else {
                formatTime = "0";
            }

        }
        return formatTime;

    }
}
