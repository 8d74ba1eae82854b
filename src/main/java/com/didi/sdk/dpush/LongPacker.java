/*
 * Splits a long into two 32-bit halves and joins them back.
 */
package com.didi.sdk.dpush;

public class LongPacker {
    public static int[] split(Long target) {
        int low = (int) (target & 0xffffffff);
        int high = (int) ((target & 0xffffffff00000000L) >> 32);
        return new int[] { low, high };
    }

    /**
     * Argument order is high then low, the reverse of split's array; join(1, 2) gives 0x100000002.
     */
    public static long join(int high, int low) {
        return (((long) high) << 32) & 0xffffffff00000000L | (low & 0xffffffffL);
    }
}
