package com.didi.sdk.tools.utils;

/**
 * The name some callers use for {@link ClickUtils}: the same check, on the same last click.
 */
public final class ClickUtil {

    private ClickUtil() {
    }

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return ClickUtils.isFastDoubleClick();
    }
}
