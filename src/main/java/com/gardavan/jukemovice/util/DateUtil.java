/*
 * Converts between millisecond timestamps, date strings and calendar facts in the device's default
 * time zone. It formats and parses dates, names the weekday, counts whole years between two times,
 * gives the day offset from today and finds 6 a.m. of a day. The day-based results go through
 * startOfDay, which cuts a time back to local midnight.
 */
package com.gardavan.jukemovice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 时间戳（毫秒）按格式转换为日期字符串
     */
    public static String stampToDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 日期字符串按格式转换为时间戳（毫秒），无法解析时返回空字符串
     */
    public static String getTimeMillis(String date, String pattern) {
        try {
            // parse only needs the start of date to match pattern, so trailing text after a match
            // is ignored.
            return String.valueOf(new SimpleDateFormat(pattern).parse(date).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 时间戳（毫秒）是星期几
     */
    public static String getWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one indexes WEEKS from
        // 周日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 两个时间戳（毫秒）之间的整年数，即年龄
     */
    public static String getTimeExpend(long startTime, long endTime) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        // Month times 100 plus day orders the month-day pairs. For example, start 15 June 2000
        // gives 515 (June is month 5) and end 10 June 2020 gives 510, so the result is 20 - 1 =
        // 19.
        if (end.get(Calendar.MONTH) * 100 + end.get(Calendar.DAY_OF_MONTH)
                < start.get(Calendar.MONTH) * 100 + start.get(Calendar.DAY_OF_MONTH)) {
            years--;
        }
        return String.valueOf(years);
    }

    /**
     * 日期距今天的天数：0 今天，1 明天，2 后天，过去的日期为负数
     */
    public static int getDayString(Date date) {
        // Both sides are midnights, so the difference divides into whole days. For example,
        // tomorrow 09:00 seen at 23:00 today gives 1, even though fewer than 24 hours remain.
        return (int) ((startOfDay(date.getTime()) - startOfDay(System.currentTimeMillis())) / 86400000L);
    }

    /**
     * 时间戳（毫秒）所在日期的 6 点
     */
    public static long getDaySixHourTime(long time) {
        // Any time on a day gives 06:00 of that same day.
        return startOfDay(time) + 6 * 3600000L;
    }

    /**
     * Keeps the local date and zeroes the hour, minute, second and millisecond.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
