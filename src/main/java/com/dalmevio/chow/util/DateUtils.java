package com.dalmevio.chow.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for list rows.
 */
public class DateUtils {

    /**
     * Formats epoch time text (seconds or milliseconds) as e.g. "03月18日 周三 14:30".
     * Text that is not a number is returned unchanged; null or "" gives "".
     */
    public static String getMonthDayWeekHourMimute(String timeText) {
        if (IsNullOrEmpty.isEmpty(timeText) || "null".equals(timeText)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(timeText.trim());
        } catch (NumberFormatException e) {
            return timeText;
        }
        return new SimpleDateFormat("MM月dd日 EEE HH:mm", Locale.CHINA).format(new Date(toMillis(time)));
    }

    /** Values below 10^12 are taken as seconds. */
    static long toMillis(long time) {
        return time < 1000000000000L ? time * 1000L : time;
    }
}
