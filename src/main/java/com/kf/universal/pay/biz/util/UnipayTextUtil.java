package com.kf.universal.pay.biz.util;

import java.math.BigDecimal;

/** Amounts in cents shown in yuan, with no trailing zeros (1250 gives "12.5"). */
public final class UnipayTextUtil {
    private UnipayTextUtil() {
    }

    public static String format(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
