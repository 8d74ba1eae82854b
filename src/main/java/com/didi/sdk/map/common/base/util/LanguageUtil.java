package com.didi.sdk.map.common.base.util;

import java.util.Locale;

/** The map pages' language checks. */
public final class LanguageUtil {
    private LanguageUtil() {
    }

    /** Whether the device shows English. */
    public static boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    /** Whether the device shows Chinese. */
    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
