/*
 * Helpers for phone-like input: strip spaces, insert spaces where the current country's format
 * string has them, check for digits-only content, and mask the middle of a string for display.
 * formatForCountry reads the rule from CountryManager and delegates to formatWithRule.
 * formatWithRule removes existing spaces first, so formatting already formatted text gives the
 * same result.
 */
package com.didi.unifylogin.utils.format;

import android.text.TextUtils;

import com.didi.sdk.util.PoiIdValidator;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Desc   :用来格式化键入的Text
 */
public class TextFormatUtils {

    /**
     * 移除所有空格.
     */
    public static String removeSpaces(String beforeFormat) {
        if (TextUtils.isEmpty(beforeFormat)) {
            return "";
        }
        return beforeFormat.replaceAll(" ", "");
    }

    /**
     * 按当前国家的规则进行格式化
     */
    public static String formatForCountry(String beforeFormat) {
        return formatWithRule(beforeFormat, CountryManager.getInstance().getCountryRule());
    }

    /**
     * 在规则format中空格所在的位置插入空格
     */
    public static String formatWithRule(String beforeFormat, CountryListResponse.CountryRule rule) {
        if (TextUtils.isEmpty(beforeFormat) || rule == null) {
            return beforeFormat;
        }
        String format = rule.format;
        if (PoiIdValidator.isEmpty(format)) {
            return beforeFormat;
        }
        beforeFormat = removeSpaces(beforeFormat);

        StringBuffer sb = new StringBuffer();

        char[] chars = beforeFormat.toCharArray();
        int index = 0;
        // index walks the format alongside the input, and a space in the format emits a space
        // before the character and consumes two format positions. E.g. format "### ####" with
        // input "123456789" gives "123 456789": the fourth digit gets a leading space, and digits
        // past the format's end are appended unchanged.
        for (char c : chars) {
            if (index >= format.length()) {
                sb.append(c);
                index++;
                continue;
            }
            if (format.charAt(index) == ' ') {
                sb.append(' ');
                sb.append(c);
                index++;
            } else {
                sb.append(c);
            }
            index++;
        }
        return sb.toString();
    }

    public static boolean isNumeric(String phoneText) {
        if (PoiIdValidator.isEmpty(phoneText)) {
            return false;
        }
        // matches() requires the whole string to be digits, so "12a" fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(phoneText);
        return isNum.matches();
    }

    public static String maskMiddle(String raw) {
        if (TextUtils.isEmpty(raw)){
            return raw;
        }
        if (raw.length() < 2) {
            return raw;
        }
        String maskedString;
        String startString;
        String endString;
        // Keeps up to three characters at each end, never more than half at the start, and stars
        // the rest. E.g. "13812345678" becomes "138*****678" and "1234567" becomes "123*567",
        // while strings shorter than seven characters come back with no stars.
        int middleIndex = raw.length() / 2;
        if (middleIndex > 3) {
            startString = raw.substring(0, 3);
        } else {
            startString = raw.substring(0, middleIndex);
        }
        if (raw.length() - middleIndex > 3) {
            endString = raw.substring(raw.length() - 3, raw.length());
        } else {
            endString = raw.substring(middleIndex, raw.length());
        }
        int maskCount = raw.length() - startString.length() - endString.length();
        StringBuffer sb = new StringBuffer();
        sb.append(startString);
        for (int i = 0; i < maskCount; i++) {
            sb.append("*");
        }
        sb.append(endString);
        maskedString = sb.toString();
        return maskedString;
    }
}
