/*
 * Formats and parses dates with a new SimpleDateFormat on each call, in the default locale, and
 * builds countdown text from a remaining time given in milliseconds.
 */
package com.app.nightmall.util.weight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功    能：日期格式化与倒计时文字
 */
public class DateUtils {

    //月份：显示用
    public static final String yyyyMM = "yyyy年MM月";
    //月份：接口参数用
    public static final String yyyy_MM = "yyyy-MM";

    public static String dateToString(Date date, String formatType) {
        return new SimpleDateFormat(formatType).format(date);
    }

    //解析失败返回 null
    public static Date parseDate(String strTime, String formatType) {
        try {
            return new SimpleDateFormat(formatType).parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    //毫秒时间戳按 formatType 转成文字
    public static String longToString(long currentTime, String formatType) throws ParseException {
        return dateToString(longToDate(currentTime, formatType), formatType);
    }

    //毫秒时间戳转成 Date，精度截到 formatType 的最小单位
    public static Date longToDate(long currentTime, String formatType) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(formatType);
        // Formatting and then parsing drops whatever the pattern cannot show: with "yyyy-MM", any
        // time in a month becomes midnight on the first day of that month.
        return format.parse(format.format(new Date(currentTime)));
    }

    //毫秒时间戳转成 "yyyy-MM-dd HH:mm:ss"
    public static String s(long time) throws ParseException {
        return longToString(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 倒计时文字，diff 为剩余毫秒数。
     * type 0：会员剩余 "x天x小时x分x秒"；
     * type 1：订单列表，state "201"（锁定 24 小时）为 "HH:mm:ss"，其余（待付款 10 分钟）为 "mm:ss"；
     * type 2：订单详情，state "300"（自动确认收货，按天）为 "x天x小时x分"，其余为 "x分x秒"；
     * type 3：收银台 "mm:ss"。
     */
    public static String dateDiff(long diff, int type, String state) {
        // Each unit is taken from the total and then reduced modulo the next larger unit: 90061000
        // ms gives 1 day, 1 hour, 1 minute and 1 second.
        long day = diff / 86400000;
        long hour = diff / 3600000 % 24;
        long min = diff / 60000 % 60;
        long sec = diff / 1000 % 60;
        switch (type) {
            case 0:
                return day + "天" + hour + "小时" + min + "分" + sec + "秒";
            case 1:
                if ("201".equals(state)) {
                    // The hours here include whole days, so that same example prints 25:01:01.
                    // Locale.US keeps the digits ASCII.
                    return String.format(Locale.US, "%02d:%02d:%02d", day * 24 + hour, min, sec);
                }
                // This branch and the default one show only minutes and seconds, so the example
                // prints 01:01, dropping the day and the hour.
                return String.format(Locale.US, "%02d:%02d", min, sec);
            case 2:
                if ("300".equals(state)) {
                    return day + "天" + hour + "小时" + min + "分";
                }
                // Days and hours are dropped here as well.
                return min + "分" + sec + "秒";
            default:
                return String.format(Locale.US, "%02d:%02d", min, sec);
        }
    }
}
