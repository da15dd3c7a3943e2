package com.gardavan.jukemovice.widget.datepicker;

import com.gardavan.jukemovice.util.DateUtil;

/**
 * Converts between timestamps (ms) and the date texts of the date pickers.
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * "yyyy-MM-dd HH:mm" with showTime, otherwise "yyyy-MM-dd".
     */
    public static String long2Str(long timestamp, boolean showTime) {
        return DateUtil.stampToDate(timestamp, showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD);
    }

    /**
     * The reverse of long2Str; a text in another format throws IllegalArgumentException.
     */
    public static long str2Long(String dateStr, boolean showTime) {
        return Long.parseLong(DateUtil.getTimeMillis(dateStr, showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD));
    }
}
