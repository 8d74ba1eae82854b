/*
 * Order type held as an int bit set that starts at FLAG_DEFAULT; addFlag only ORs bits in and
 * nothing clears them.
 */
package com.didichuxing.map.maprouter.sdk.base.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单类型，由按位组合的选项构成
 */
public class OrderType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagType {
    }

    /**
     * 选项自定义值
     */
    private static final int FLAG_DEFAULT = 0x01;
    public static final int FLAG_A = 0x02;
    public static final int FLAG_B = 0x04;

    // 所有选项的集合
    private int flags = FLAG_DEFAULT;

    boolean hasFlag(int flag) {
        // True if any bit of the argument is set, so hasFlag(FLAG_A | FLAG_B) holds with only
        // FLAG_A set.
        return (flag & flags) != 0;
    }

    void addFlag(int flag) {
        this.flags = this.flags | flag;
    }

    public boolean isFlagA() {
        return hasFlag(FLAG_A);
    }

    public boolean isFlagB() {
        return hasFlag(FLAG_B);
    }


    @Override
    public String toString() {
        // Prints the raw int, e.g. 3 after adding FLAG_A to the default 0x01.
        return "OrderType{" +
                flags +
                '}';
    }
}
