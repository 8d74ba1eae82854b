/*
 * Text helpers for address lists. One trims a trailing city suffix taken from a string resource.
 * The other two build SpannableStrings that color every regex match of one or more keys.
 */
package com.sdk.address.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.sdk.address.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtil {

    // 去掉城市名末尾的“市”
    public static String stripCitySuffix(Context context, CharSequence resultBar) {
        CharSequence result;
        // Null or empty input returns an empty string without touching context; any other input
        // needs a non-null context to read the resource.
        if (!TextUtils.isEmpty(resultBar)) {

            // result holds only the last character, compared with the resource string. The length
            // check over 2 keeps short names whole: a three-character name ending in the suffix
            // drops to two characters, while a two-character one is returned unchanged.
            result = resultBar.subSequence(resultBar.length() - 1, resultBar.length());
            if (context.getResources().getString(R.string.poi_one_address_city).equals(result)
                    && resultBar.length() > 2) {
                resultBar = resultBar.subSequence(0, resultBar.length() - 1);
            }

            return resultBar.toString();
        } else {
            return "";
        }
    }

    /**
     * 高亮文字
     */
    public static SpannableString highlightRegex(int color, String resultBar, String key) {
        SpannableString spannableString = new SpannableString(resultBar);
        // key is compiled as a regular expression, not literal text, so characters such as . or (
        // keep their regex meaning, and an invalid pattern throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(spannableString);

        // Each match gets its own span object, since one span instance attached again would move
        // to the new range rather than mark both.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static SpannableString highlightRegexes(int color, String resultBar, String... key) {
        SpannableString spannableString = new SpannableString(resultBar);

        // Keys are applied in order and their spans may overlap. Each key follows the same regex
        // rules as in highlightRegex.
        for (int i = 0; i < key.length; i++) {
            Pattern pattern = Pattern.compile(key[i]);
            Matcher matcher = pattern.matcher(spannableString);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }
}
