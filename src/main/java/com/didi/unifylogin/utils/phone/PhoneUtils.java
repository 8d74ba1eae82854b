/*
 * Sign-in kit: number helpers.
 */
package com.didi.unifylogin.utils.phone;

import com.didi.unifylogin.utils.format.TextFormatUtils;

public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** The number with its middle digits hidden. */
    public static String maskMiddle(String phone) {
        return TextFormatUtils.maskMiddle(phone);
    }

    /** The number as typed, without the spaces that format it. */
    public static String normalize(String phone) {
        return TextFormatUtils.removeSpaces(phone);
    }
}
