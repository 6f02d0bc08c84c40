package com.dalmevio.chow.util;

import java.util.Locale;

/**
 * Colour text helpers.
 */
public class Colorize {

    /**
     * Puts an alpha channel in front of a "#RRGGBB" colour, e.g. ("#f5f5f5", 0.5) gives "#80f5f5f5".
     */
    public static String addAlpha(String color, double alpha) {
        double clamped = Math.max(0d, Math.min(1d, alpha));
        int a = (int) Math.round(clamped * 255);
        String rgb = color.startsWith("#") ? color.substring(1) : color;
        if (rgb.length() == 8) {
            // already has an alpha channel: replace it
            rgb = rgb.substring(2);
        }
        return String.format(Locale.US, "#%02x%s", a, rgb);
    }
}
