/*
 * Describes a toast message as a kind code and its text, with a toString that quotes the text.
 */
package com.didi.navi.outer.model;

/**
 * toast 的消息
 */
public class ToastInfo {
    public static final int KIND_NONE = 0;
    public static final int KIND_NORMAL = 1;
    public static final int KIND_SPEECH = 2;
    public static final int KIND_TIP = 3;
    public static final int KIND_ALERT = 4;

    public static final int KIND_HIGH = 5;

    public static final int KIND_LOW = 6;

    public static final int KIND_CRITICAL = 7;

    /**
     * kind holds one of the KIND_ constants (0 to 7), but the field itself accepts any int.
     */
    public int kind; // toast 的类型
    public String info; // toast 的内容

    @Override
    public String toString() {
        return "ToastInfo{" +
                "kind=" + kind +
                ", info='" + info + '\'' +
                '}';
    }
}
