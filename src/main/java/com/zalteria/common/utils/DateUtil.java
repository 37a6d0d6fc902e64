package com.zalteria.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date text for lists and day keys. Times are epoch milliseconds.
 */
public class DateUtil {
    public static final String ymdFormat = "yyyy-MM-dd";
    public static final String ymdHmsFormat = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** The day as yyyy-MM-dd, used as a per-day key. */
    public static String toDate(Date date) {
        return toDate(date, ymdFormat);
    }

    public static String toDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String toDate(long time, String pattern) {
        return toDate(new Date(time), pattern);
    }

    /** Parses text in the given pattern; null if it does not parse. */
    public static Date toDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String toCurrentDate(Date date, String pattern) {
        return toDate(date, pattern);
    }

    public static String getFormatDate(long time, String pattern) {
        return toDate(time, pattern);
    }

    /** yyyy-MM-dd */
    public static String getFormData(long time) {
        return toDate(time, ymdFormat);
    }

    /** yyyy-MM-dd HH:mm:ss, the form getHourInterval reads. */
    public static String getFormDataWithTime(long time) {
        return toDate(time, ymdHmsFormat);
    }

    /** yyyy年MM月dd日 */
    public static String getFormTxtData(long time) {
        return toDate(time, "yyyy年MM月dd日");
    }

    /** MM月dd日 */
    public static String getFormTxtDataMMdd(long time) {
        return toDate(time, "MM月dd日");
    }

    /** yyyy-MM-dd HH:mm */
    public static String toDateStringYMDHM(Date date) {
        return toDate(date, "yyyy-MM-dd HH:mm");
    }

    /** Whole hours from a yyyy-MM-dd HH:mm:ss time until now. */
    public static int getHourInterval(String time) {
        Date date = toDate(time, ymdHmsFormat);
        return date == null ? 0 : (int) ((getCurrentTime() - date.getTime()) / HOUR);
    }

    /** True once more than intervalHours have passed since time. */
    public static boolean isOvertime(long time, long intervalHours) {
        return getCurrentTime() - time > intervalHours * HOUR;
    }

    /** A duration in milliseconds as [hours, minutes, seconds]. */
    public static List<Long> toDate_v2(long millis) {
        long seconds = millis / 1000;
        List<Long> list = new ArrayList<>(3);
        list.add(seconds / 3600);
        list.add(seconds % 3600 / 60);
        list.add(seconds % 60);
        return list;
    }

    /**
     * Age of a post: 刚刚, N分钟前, N小时前, 昨天 HH:mm, M月d日 within this year, else yyyy-MM-dd.
     */
    public static String markContentDetailedTime(long time) {
        long diff = getCurrentTime() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < 24 * HOUR) {
            return diff / HOUR + "小时前";
        }
        return dayText(time, "昨天 HH:mm", "M月d日");
    }

    /** Time of a like or collect: HH:mm today, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd. */
    public static String likeAndZhuanCangTime(long time) {
        if (daysAgo(time) == 0) {
            return toDate(time, "HH:mm");
        }
        return dayText(time, "昨天 HH:mm", "MM-dd HH:mm");
    }

    private static String dayText(long time, String yesterday, String thisYear) {
        if (daysAgo(time) == 1) {
            return toDate(time, yesterday);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return toDate(time, sameYear ? thisYear : ymdFormat);
    }

    /** Calendar days between time and today (0 = today). */
    private static long daysAgo(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        return time >= start ? 0 : (start - time - 1) / (24 * HOUR) + 1;
    }
}
