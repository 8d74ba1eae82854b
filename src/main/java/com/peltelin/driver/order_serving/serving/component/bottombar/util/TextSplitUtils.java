/*
 * Splits a display string in two. With a "{" before a "}", it gives the text before the first "{"
 * and the text between the braces, dropping anything after "}". Otherwise it gives the first two
 * characters and the rest. Null or empty input returns null.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.util;

import android.text.TextUtils;

public final class TextSplitUtils {

    private TextSplitUtils() {
    }

    public static String[] splitBraceText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] textArray = new String[2];
        int startIndex = text.indexOf("{");
        int endIndex = text.indexOf("}");

        if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
            textArray[0] = text.substring(0, startIndex);
            textArray[1] = text.substring(startIndex + 1, endIndex);
        } else {
            // For example, "ab}c{" has "}" before "{", so it splits into "ab" and "}c{". A
            // one-character text such as "x" throws in substring and yields "x" and null.
            try {
                textArray[0] = text.substring(0, 2);
                textArray[1] = text.substring(2);
            } catch (Exception e) {
                textArray[0] = text;
                textArray[1] = null;
            }
        }
        return textArray;
    }
}
