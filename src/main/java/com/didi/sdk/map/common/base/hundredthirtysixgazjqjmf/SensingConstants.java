/*
 * Lookup table from a custom zoom level to the size limit used to decide whether a sensing point
 * is close enough to show. The distance checks compare a distance in dp against this value. Levels
 * 1 to 10, 15 and 16 have entries, levels 4 and 5 share 95, and any other level yields 0.
 * getMinSize and getMaxSize return fixed bounds of 30 and 120 that the level table does not
 * consult.
 */
package com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf;

/**
 * 感知自定义不同比例尺下的感知点大小
 */
public class SensingConstants {

    /**
     * Keys accepted by getSizeForLevel; levels 11 to 14 have no constant and fall to the default
     * result.
     */
    public static final int LEVEL_1  = 1;
    public static final int LEVEL_2  = 2;
    public static final int LEVEL_3  = 3;
    public static final int LEVEL_4  = 4;
    public static final int LEVEL_5  = 5;
    public static final int LEVEL_6  = 6;
    public static final int LEVEL_7  = 7;
    public static final int LEVEL_8  = 8;
    public static final int LEVEL_9  = 9;
    public static final int LEVEL_10 = 10;
    public static final int LEVEL_15 = 15;
    public static final int LEVEL_16 = 16;

    /**
     * Sizes are in the same dp unit as the distances compared against them.
     */
    private static final int SIZE_85 = 85;
    private static final int SIZE_90 = 90;
    private static final int SIZE_100 = 100;
    private static final int SIZE_95_A = 95;
    private static final int SIZE_95_B = 95;
    private static final int SIZE_75 = 75;
    private static final int SIZE_70 = 70;
    private static final int SIZE_65 = 65;
    private static final int SIZE_60 = 60;
    private static final int SIZE_73 = 73;
    private static final int SIZE_74 = 74;
    private static final int SIZE_68 = 68;
    private static final int SIZE_30 = 30;
    private static final int SIZE_120 = 120;

    public static int getMinSize() {
        return SIZE_30;
    }

    public static int getMaxSize() {
        return SIZE_120;
    }

    /**
     * 根据不同比例尺，返回对应比例尺大小
     *
     * @param level
     */
    public static int getSizeForLevel(int level) {
        // Starting at 0 means an unlisted level, for example 12, returns 0, so only a zero
        // distance passes a range check.
        int result = 0;
        switch (level) {
            case LEVEL_1: {
                result = SIZE_85;
                break;
            }
            case LEVEL_2: {
                result = SIZE_90;
                break;
            }
            case LEVEL_3: {
                result = SIZE_100;
                break;
            }
            // Levels 4 and 5 fall through to the same size.
            case LEVEL_4:
            case LEVEL_5: {
                result = SIZE_95_A;
                break;
            }
            case LEVEL_6:
                result = SIZE_75;
                break;
            case LEVEL_7:
                result = SIZE_70;
                break;
            case LEVEL_8:
                result = SIZE_65;
                break;
            // Case order does not matter here: level 15 maps to 60, level 9 to 73, and level 16 to
            // 68.
            case LEVEL_15:
                result = SIZE_60;
                break;
            case LEVEL_9:
                result = SIZE_73;
                break;
            case LEVEL_10:
                result = SIZE_74;
                break;
            case LEVEL_16:
                result = SIZE_68;
                break;
        }
        return result;
    }
}
