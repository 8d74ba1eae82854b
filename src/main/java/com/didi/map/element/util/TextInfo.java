/*
 * One styled text segment with its type and span offsets.
 */
package com.didi.map.element.util;

public class TextInfo {
    public int type;// 1普通文案 2中划线文案 4深绿色文案
    public String text;
    public int start;
    public int end;
}
