package com.peltelin.driver.order_serving.orderbill.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmountInputFilter implements InputFilter {

    /**
     * Non-zero integer part, at most one dot, at most two decimals; a lone "0" and "0.xx" or ".xx"
     * are matched separately.
     */
    private String VALID_PATTERN   = "(^[1-9]([0-9]*)(\\.)?[0-9]{0,2}$)";
    private String ZERO_PATTERN    = "(^(0)$)";
    private String LEADING_DOT_PATTERN = "(^(0)?\\.[0-9]{0,2}$)";
    private Pattern ALLOWED_CHARS = Pattern.compile("([0-9]|\\.)*");
    // 正则表达式
    private Pattern COMBINED_PATTERN = Pattern.compile(VALID_PATTERN + "|" + ZERO_PATTERN + "|" + LEADING_DOT_PATTERN);


    private static final String DECIMAL_POINT = ".";
    private static final double MAX_VALUE = 9999.99;

    /**
     * 将输入的内容限制为数字，小数点.，并限制整数部分不大于9999且没有小数时不允许出现前导的0
     * <p>
     * Examples of test cases that this InputFilter is designed to accommodate:
     * <ul>
     * <li><i>0</i> = OK</li>
     * <li><i>08</i> = X</li>
     * <li><i>12.</i> = OK</li>
     * <li><i>12.45</i> = OK</li>
     * <li><i>0.34</i> = OK (even though '0' is the 1st digit)</li>
     * <li><i>00.34</i> = X</li>
     * <li><i>-05.45</i> = X</li>
     * <li><i>12.123</i> = X (should limit digit length to 2)</li>
     * <li><i>12.1.23</i> = X (no repeating periods)</li>
     * <li><i>10001.1</i> = X (should limit to 9999.99)</li>
     * </ul>
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would be after the edit; e.g. dest "12", inserting "." at 2
            // gives "12.".
            String assumedNewText = source.toString();
            String destTxt = dest.toString();
            String assumedFullText = destTxt.substring(0, dstart) + assumedNewText + destTxt.substring(dend);
            // Text that cannot be parsed, like "." or "", stays 0.0 and only has to pass the
            // patterns.
            double doubleTotal = 0.0;
            try {
                doubleTotal = Double.parseDouble(assumedFullText);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            Matcher allowedCharsMatcher = ALLOWED_CHARS.matcher(source);
            Matcher combinedMatcher = COMBINED_PATTERN.matcher(assumedFullText);
            if (!allowedCharsMatcher.matches() || !combinedMatcher.matches() || doubleTotal > MAX_VALUE) {

                if (TextUtils.isEmpty(assumedFullText)) {
                    return "";
                }
                // Keeps the dot when deleting a span would remove it, so "12.5" cannot become
                // "125" by deleting the dot.
                if (allowedCharsMatcher.matches() && destTxt.contains(DECIMAL_POINT) && !assumedFullText.contains(DECIMAL_POINT)) {
                    return DECIMAL_POINT;
                }
                // Rejects the edit by putting back the text it would have replaced.
                return destTxt.substring(dstart, dend);
            }
            // A leading dot is stored with a zero before it, so ".5" is saved as "0.5".
            if (assumedFullText.indexOf(DECIMAL_POINT) == 0) {
                return "0" + assumedNewText;
            }
            return assumedNewText;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
