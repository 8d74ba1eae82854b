package com.peltelin.driver.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amounts read from the server's texts, added and shown with fixed decimals. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The number in the text, or 0 when it is empty or not a number. */
    public static double toDouble(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The sum without the binary rounding of double addition (0.1 + 0.2 is 0.3). */
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /** The number in the text with two decimals. */
    public static String format(String text) {
        return formatFixed(text, 2);
    }

    /** The number in the text with the given decimals, rounded half up ("12.5", 2: "12.50"). */
    public static String formatFixed(String text, int decimals) {
        return BigDecimal.valueOf(toDouble(text)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
