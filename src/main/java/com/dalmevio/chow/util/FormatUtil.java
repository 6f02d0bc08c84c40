package com.dalmevio.chow.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display text for houses, prices and dates.
 */
public class FormatUtil {

    /** Building, unit and room as "5号3单元502室"; empty parts are left out. */
    public static String getHouseHallString(String building, String unit, String room) {
        StringBuilder sb = new StringBuilder();
        if (!IsNullOrEmpty.isEmpty(building)) {
            sb.append(building).append("号");
        }
        if (!IsNullOrEmpty.isEmpty(unit)) {
            sb.append(unit).append("单元");
        }
        if (!IsNullOrEmpty.isEmpty(room)) {
            sb.append(room).append("室");
        }
        return sb.toString();
    }

    /** Name with a title by gender: "1"/"男" gives "先生", "2"/"女" gives "女士"; otherwise the name alone. */
    public static String getNameWithGender(String name, String gender) {
        String text = name == null ? "" : name;
        if ("1".equals(gender) || "男".equals(gender)) {
            return text + "先生";
        }
        if ("2".equals(gender) || "女".equals(gender)) {
            return text + "女士";
        }
        return text;
    }

    /** Epoch time (seconds or milliseconds) as "2015年03月18日 14:30". */
    public static String convertDateToStringWithoutWeek(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date(DateUtils.toMillis(time)));
    }

    /** Room counts as "3室2厅1卫"; a zero count is left out, all zero gives "". */
    public static String getRoomHallString(int bedrooms, int sittingrooms, int bathrooms) {
        StringBuilder sb = new StringBuilder();
        if (bedrooms > 0) {
            sb.append(bedrooms).append("室");
        }
        if (sittingrooms > 0) {
            sb.append(sittingrooms).append("厅");
        }
        if (bathrooms > 0) {
            sb.append(bathrooms).append("卫");
        }
        return sb.toString();
    }

    /** As the int overload; empty or non-numeric counts count as zero. */
    public static String getRoomHallString(String bedrooms, String sittingrooms, String bathrooms) {
        return getRoomHallString(toInt(bedrooms), toInt(sittingrooms), toInt(bathrooms));
    }

    /** List row text "2室1厅 89㎡ 南"; empty parts are left out. */
    public static String getRoomHallStringFilter(int bedrooms, int sittingrooms, String area, String orientation) {
        StringBuilder sb = new StringBuilder(getRoomHallString(bedrooms, sittingrooms, 0));
        if (!IsNullOrEmpty.isEmpty(area)) {
            appendSpaced(sb, area + "㎡");
        }
        if (!IsNullOrEmpty.isEmpty(orientation)) {
            appendSpaced(sb, orientation);
        }
        return sb.toString();
    }

    /**
     * Drops a zero fraction: "320.0" gives "320", "35" stays "35", "2.50" gives "2.5".
     * Non-numeric text is returned unchanged; null gives "".
     */
    public static String getNoDecimalString(String number) {
        if (number == null) {
            return "";
        }
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** As the String overload: 320.0 gives "320". */
    public static String getNoDecimalString(double number) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return String.valueOf(number);
        }
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }

    private static int toInt(String text) {
        if (IsNullOrEmpty.isEmpty(text)) {
            return 0;
        }
        try {
            return new BigDecimal(text.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void appendSpaced(StringBuilder sb, String part) {
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(part);
    }
}
