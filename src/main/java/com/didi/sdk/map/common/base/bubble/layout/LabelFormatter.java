/*
 * Formats place names for display, either with a split near nine characters or with a split near
 * fifteen characters. formatLabel breaks text into at most two lines, moves a bracket sitting at
 * the break, and may cut the second line with "..."; it writes the resulting line count into
 * lines[0]. splitLabel returns an array whose second element "y" marks that a line break was
 * added. roundScale scales a value and rounds it to an int.
 */
package com.didi.sdk.map.common.base.bubble.layout;

import com.didi.sdk.util.PoiIdValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地label拆行+截取处理
 */
public class LabelFormatter {
    /**
     * Total lengths 18 and 19 are the only ones with special second-line rules in buildLabel.
     */
    private static final int MAX_LENGTH = 18;
    /**
     * Texts up to this length stay on one line, and the second line is cut to this length.
     */
    private static final int SPLIT_LENGTH = 9;

    /**
     * 处理label拆行+截取处理
     * @param text 地址
     * @return 返回最终展示label
     */
    public static String formatLabel(String text, int[] lines) {
        // lines must have at least one element; empty text returns unchanged with a line count of
        // 0.
        if (PoiIdValidator.isEmpty(text)) {
            lines[0] = 0;
            return text;
        } else {
            return buildLabel(text, lines);
        }
    }

    private static String buildLabel(String text, int[] lines){
        if (PoiIdValidator.isEmpty(text)) {
            return "";
        }
        int btextLenght = text.length();
        if (btextLenght <= SPLIT_LENGTH) {
            lines[0] = 1;
            return text;
        }
        //从第index个位置截断成两个字符串
        int index = SPLIT_LENGTH;
        // Lengths 10 to 12 split after 7 characters, e.g. 11 characters give lines of 7 and 4;
        // longer texts split after 9.
        if (MAX_LENGTH >= btextLenght && btextLenght >= 10) {
            if (btextLenght <= 12) {
                index = 7;
            }
        }
        List<String> list = new ArrayList<String>();
        list.add(text.substring(0, index));
        list.add(text.substring(index));
        String string1 = list.get(0);
        String string2 = list.get(1);
        //去掉左括字符串末尾的左括号，若是，在右括字符串首加左括号
        StringBuilder stringBuilder = new StringBuilder();
        char key = string1.charAt(string1.length() - 1);
        // Keeps a bracket with its contents: an opening bracket that ends line one moves to the
        // start of line two, and a closing bracket that starts line two moves to the end of line
        // one.
        if ('(' == key) {

            string1 = string1.substring(0, string1.length() - 1);
            string2 = "(" + string2;
        } else {
            char value = string2.charAt(0);
            if (')' == value) {//去掉右括字符串第一个右括号，若是在左括字符串尾加右括号
                string1 += ")";
                if (string2.length() > 1) {
                    string2 = string2.substring(1);
                } else {
                    string2 = "";
                }
            }
        }
        stringBuilder.append(string1);
        //第二行达到SPLIT_LENGTH时截断并加"..."
        int string2Lenght = string2.length();
        if (string2Lenght > 0) {
            stringBuilder.append("\n");
            // Line two is kept whole when shorter than 9, or for an 18-character text whose line
            // two is a 10-character bracketed part; otherwise, e.g. a 20-character text gives 9 +
            // 11 and ends as 9 characters plus "...", and even exactly 9 characters gain "...".
            if (string2Lenght < SPLIT_LENGTH ||
                    (btextLenght == MAX_LENGTH && string2Lenght == SPLIT_LENGTH + 1 && string2.startsWith("(") && string2
                            .contains(")"))) {
                stringBuilder.append(string2);
            } else {
                // A 19-character text leaves 9 characters on line two only after a closing bracket
                // moved up; that line is cut to 8 before "...".
                if (btextLenght == MAX_LENGTH + 1 && string2Lenght == SPLIT_LENGTH) {
                    string2 = string2.substring(0, SPLIT_LENGTH - 1);
                } else {
                    string2 = string2.substring(0, SPLIT_LENGTH);
                }
                stringBuilder.append(string2).append("...");
            }
            lines[0] = 2;
        } else {
            lines[0] = 1;
        }
        return stringBuilder.toString();
    }

    /**
     * 若目的地label是16+字，拆行成两行+截取处理
     *
     * @param text 地址
     * @return 拆分结果，拆行时第二个元素为"y"
     */
    public static String[] splitLabel(String text) {
        if (PoiIdValidator.isEmpty(text)) {
            return null;
        } else {
            return splitLabelByStrs(text);
        }
    }

    private static String[] splitLabelByStrs(String text) {
        // Texts of 15 characters or fewer, or with a space in the first 15, are returned as one
        // element with no break.
        if (text.length() <= 15) {
            return new String[]{text};
        } else {
            if (text.substring(0, 15).contains(" ")) {
                return new String[]{text};
            }
            StringBuilder sb = new StringBuilder();
            String string;
            String y2 = "y";
            // If character 14 is an opening bracket, the break goes before it; e.g. a 20-character
            // text gives 14 characters, a newline and 6 more.
            if (text.substring(14, 15).contains("(")) {
                sb.append(text.substring(0, 14));
                sb.append("\n");
                string = text.substring(14);
                if (string.length() <= 15) {
                    return new String[]{sb.append(string).toString(), y2};
                } else {
                    return new String[]{sb.append(string, 0, 13).append("...").toString(), y2};
                }
            } else if (text.substring(14, 16).contains(" ")) {
                return new String[]{text};
            } else {
                // The break goes after 15 characters; a remainder longer than 15 is cut to 13
                // characters plus "...".
                sb.append(text.substring(0, 15));
                sb.append("\n");
                string = text.substring(15);
                if (string.length() <= 15) {
                    return new String[]{sb.append(string).toString(), y2};
                } else {
                    return new String[]{sb.append(string, 0, 13).append("...").toString(), y2};
                }
            }
        }

    }


    public static int roundScale(float r, float s) {
        // Adds 0.5 before the int cast truncates, e.g. 3.2 * 1.5 = 4.8 gives 5; for negative
        // products truncation goes toward zero, e.g. -1.0 gives 0.
        return (int) (r * s + 0.5f);
    }
}
