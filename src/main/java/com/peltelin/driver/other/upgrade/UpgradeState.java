/*
 * Integer state codes for upgrades, from -10 to -1 and from 1 to 5; no constant has the value
 * zero.
 */
package com.peltelin.driver.other.upgrade;

public final class UpgradeState {
    public static final int STATE_NEG_TEN = -10;
    public static final int STATE_NEG_NINE = -9;
    public static final int STATE_NEG_EIGHT = -8;
    public static final int STATE_NEG_SEVEN = -7;
    public static final int STATE_NEG_SIX = -6;
    public static final int STATE_NEG_FIVE = -5;
    public static final int STATE_NEG_FOUR = -4;
    public static final int STATE_NEG_THREE = -3;
    public static final int STATE_NEG_TWO = -2;
    public static final int STATE_NEG_ONE = -1;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;

    /**
     * The private constructor keeps this a holder of constants that is never instantiated.
     */
    private UpgradeState() {
    }
}
