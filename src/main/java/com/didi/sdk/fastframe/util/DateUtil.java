/*
 * Reformats a date string from one pattern to another, reusing one formatter for both the parse
 * and the format.
 */
package com.didi.sdk.fastframe.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String convert(String originDateStr, String sourcePattern, String destPattern) {
        String destDateStr;
        SimpleDateFormat sdf = new SimpleDateFormat(sourcePattern);
        try {
            Date date = sdf.parse(originDateStr);
            sdf.applyPattern(destPattern);
            //noinspection UnnecessaryLocalVariable
            destDateStr = sdf.format(date);
        } catch (ParseException e) {
            // When the input does not match the source pattern, the original string is returned
            // unchanged instead of an error.
            destDateStr = originDateStr;
        }

        return destDateStr;
    }
}
