/*
 * Formats POI label and title text for markers into at most two lines, cutting long second lines
 * with "...". splitLabel breaks labels after nine characters (seven for 10 to 12 characters),
 * keeps a parenthesis on the side it belongs to, and reports the line count through effect[0].
 * wrapTitle breaks titles longer than 15 characters and flags a wrap with a second "y" element,
 * and roundScale rounds scaled sizes to whole pixels.
 */
package com.didi.sdk.map.mappoiselect.recommend.layout;

import com.didi.sdk.util.PoiIdValidator;

import java.util.ArrayList;
import java.util.List;

public class LabelSplitter {
    private static final int LINE_MAX_LENGTH = 18;
    private static final int LINE_BREAK_LENGTH = 9;

    /**
     * effect is an out parameter read at index 0: 0 for empty text, 1 or 2 for the lines produced;
     * for non-empty text of nine characters or fewer it is left as the caller set it.
     */
    public static String splitLabel(String text, int[] effect) {
        if (PoiIdValidator.isEmpty(text)) {
            effect[0] = 0;
            return text;
        }
        return splitText(text, effect);
    }

    private static String splitText(String text, int[] effect) {
        // 空字符串
        if (PoiIdValidator.isEmpty(text)) {
            return "";
        }
        // 若等于或小于 9 个字 则不多行
        int size = text.length();
        if (size <= LINE_BREAK_LENGTH) {
            return text;
        } else {// 大于 9
            int desc = LINE_BREAK_LENGTH;
            // Short labels split earlier so the lines stay balanced, e.g. 11 characters give a
            // first line of 7 and a second of 4.
            if (10 <= size && size <= 12) {
                desc = 7;
            }
            List<String> subs = new ArrayList<>();
            subs.add(text.substring(0, desc));
            subs.add(text.substring(desc));

            String s1 = subs.get(0);
            String s2 = subs.get(1);
            // A '(' ending the first half moves down to open the second line, and a ')' starting
            // the second half moves up to close the first, so a bracket is never split from its
            // text.
            if ('(' == s1.charAt(s1.length() - 1)) {
                s2 = "(" + s2;
                s1 = s1.substring(0, s1.length() - 1);
            } else if (')' == s2.charAt(0)) {
                s1 = s1 + ")";
                if (s2.length() > 1) {
                    s2 = s2.substring(1);
                } else {
                    s2 = "";
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(s1);
            int sublen = s2.length();
            if (sublen > 0) {
                sb.append("\n");
                // A second half of nine or more characters is cut to nine plus "..."; e.g. 25
                // characters give 9 then 9 and "...". The exception keeps an 18-character label
                // whose second line became "(...)" of 10 characters after the '(' moved down.
                if (sublen >= LINE_BREAK_LENGTH
                        && !(size == LINE_MAX_LENGTH && sublen == LINE_BREAK_LENGTH + 1 && s2.startsWith("(") && s2
                        .contains(")"))) {
                    s2 = s2.substring(0, LINE_BREAK_LENGTH);
                    // For 19 characters with a ')' pulled up, the first line holds 10, so the
                    // second is cut to 8 before "...".
                    if (size == LINE_MAX_LENGTH + 1 && sublen == LINE_BREAK_LENGTH) {
                        s2 = s2.substring(0, s2.length() - 1);
                    }
                    sb.append(s2).append("...");
                } else {
                    sb.append(s2);
                }
                // Set only when a second line exists; a label whose second half was just ")" ends
                // as one line with effect 1.
                effect[0] = 2;
            } else {
                effect[0] = 1;
            }
            return sb.toString();
        }
    }

    /**
     * 换行
     */
    public static String[] wrapTitle(String title) {
        // Returns null, not an array, for empty titles.
        if (PoiIdValidator.isEmpty(title)) {
            return null;
        }
        if (title.length() <= 15) {
            return new String[] { title };
        }

        // A space in the first 15 characters keeps the whole title unbroken on one line.
        if (title.substring(0, 15).contains(" ")) {
            return new String[] { title };
        }

        StringBuilder builder = new StringBuilder();
        // A '(' at index 14 starts the second line, giving a 14-character first line; a second
        // line over 15 characters is cut to 13 plus "...".
        if (title.substring(14, 15).contains("(")) {
            builder.append(title.substring(0, 14));
            builder.append("\n");

            title = title.substring(14);
            if (title.length() > 15) {
                builder.append(title, 0, 13).append("...");
            } else {
                builder.append(title);
            }
            return new String[] { builder.toString(), "y" };
        } else if (!title.substring(14, 16).contains(" ")) {
            builder.append(title.substring(0, 15));
            builder.append("\n");

            title = title.substring(15);
            if (title.length() > 15) {
                builder.append(title, 0, 13).append("...");
            } else {
                builder.append(title);
            }
            return new String[] { builder.toString(), "y" };
        } else {
            // A space at index 14 or 15 reaches here, and the title stays on one line.
            return new String[] { title };
        }
    }

    public static int roundScale(float x,float scale){
        // Adding 0.5 before the truncating cast rounds non-negative products to nearest, e.g. 3 *
        // 1.5 = 4.5 becomes 5.
        return (int) (x*scale + 0.5f);
    }

}
