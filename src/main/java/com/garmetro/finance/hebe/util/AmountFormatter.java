package com.garmetro.finance.hebe.util;

import java.math.BigDecimal;

/** Shows an amount in cents as yuan, without trailing zeros: 1250 gives "12.5". */
public final class AmountFormatter {
    private AmountFormatter() {
    }

    public static String format(int cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }
}
