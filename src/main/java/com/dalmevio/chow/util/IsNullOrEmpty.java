package com.dalmevio.chow.util;

import java.math.BigDecimal;

/**
 * Emptiness checks for text values that come from the server.
 */
public class IsNullOrEmpty {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True for null, "" or text holding a numeric zero ("0", "0.0"). */
    public static boolean isEmptyZero(String text) {
        if (isEmpty(text)) {
            return true;
        }
        try {
            return new BigDecimal(text.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
