/*
 * Turns a language tag into a Locale, falling back to the device default when the tag is null or
 * empty.
 */
package com.didi.safety.onesdk.hundredthirtysixomlvssc;

import java.util.Locale;

public class LocaleUtils {
    public static Locale parseLocale(String locale) {
        if (null == locale || locale.isEmpty()) {
            return Locale.getDefault();
        }
        // The tag is split on hyphens only. "en-US" gives language en and country US, while
        // "zh-Hant-TW" has three parts and yields the default. "en_US" stays one part and becomes
        // the language "en_US".
        String[] splits = locale.split("-");
        if (splits.length == 1) {
            return new Locale(splits[0]);
        } else if (splits.length == 2) {
            return new Locale(splits[0], splits[1]);
        } else {
            return Locale.getDefault();
        }
    }
}
