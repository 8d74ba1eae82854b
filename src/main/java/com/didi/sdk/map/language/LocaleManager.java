package com.didi.sdk.map.language;

import java.util.Locale;

/** The map kit's language holder: the device's language as a tag such as "zh-CN" or "en-US". */
public final class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public String getLocaleCode() {
        return Locale.getDefault().toLanguageTag();
    }

    public String getLanguage() {
        return getLocaleCode();
    }
}
