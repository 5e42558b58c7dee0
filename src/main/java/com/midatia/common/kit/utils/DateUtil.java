package com.midatia.common.kit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting for the server's time strings ("yyyy-MM-dd HH:mm:ss", local time).
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Parses a server time. A value without seconds ("yyyy-MM-dd HH:mm") or a plain date
     * ("yyyy-MM-dd") is accepted too. Returns null for null or unparseable text.
     */
    public static Date stringToDate(String time) {
        if (time == null) {
            return null;
        }
        String[] patterns = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time.trim());
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Formats a time in milliseconds; a null pattern means DEFAULT_PATTERN.
     */
    public static String getDateStr(long millis, String pattern) {
        return dateToString(new Date(millis), pattern == null ? DEFAULT_PATTERN : pattern);
    }

    public static boolean isToday(long millis) {
        return dayOffset(millis) == 0;
    }

    public static boolean isYesterday(long millis) {
        return dayOffset(millis) == -1;
    }

    /**
     * Whole calendar days from today to the given time: 0 today, -1 yesterday, 1 tomorrow.
     */
    private static long dayOffset(long millis) {
        Calendar day = startOfDay(millis);
        Calendar today = startOfDay(System.currentTimeMillis());
        long diff = day.getTimeInMillis() - today.getTimeInMillis();
        // rounding absorbs the hour lost or gained on a daylight-saving day
        return Math.round(diff / (double) (24 * HOUR));
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * A friendly time for a server time string: "刚刚" within a minute, "N分钟前" within an hour,
     * "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" in this year, else "yyyy-MM-dd HH:mm". With
     * fullTime true the time is always given as "yyyy-MM-dd HH:mm". Text that cannot be parsed is
     * returned unchanged.
     */
    public static String getFormatTime(String time, boolean fullTime) {
        Date date = stringToDate(time);
        if (date == null) {
            return time;
        }
        long millis = date.getTime();
        if (fullTime) {
            return getDateStr(millis, "yyyy-MM-dd HH:mm");
        }
        long ago = System.currentTimeMillis() - millis;
        if (ago >= 0 && ago < MINUTE) {
            return "刚刚";
        }
        if (ago >= 0 && ago < HOUR) {
            return (ago / MINUTE) + "分钟前";
        }
        if (isToday(millis)) {
            return "今天 " + getDateStr(millis, "HH:mm");
        }
        if (isYesterday(millis)) {
            return "昨天 " + getDateStr(millis, "HH:mm");
        }
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        c.setTimeInMillis(millis);
        return getDateStr(millis, c.get(Calendar.YEAR) == thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }
}
