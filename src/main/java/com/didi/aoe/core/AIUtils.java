package com.didi.aoe.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the AI kit's model files.
 */
public class AIUtils {

    private static final AIUtils INSTANCE = new AIUtils();
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    public static AIUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Compares the version numbers written in two names (a model folder such as "ocr_1.2.0" or a
     * version such as "1.10"), number by number: below 0 when the first is older, 0 when equal.
     */
    public int compareVersion(String first, String second) {
        Matcher a = NUMBER.matcher(first == null ? "" : first);
        Matcher b = NUMBER.matcher(second == null ? "" : second);
        while (true) {
            boolean hasA = a.find();
            boolean hasB = b.find();
            if (!hasA && !hasB) {
                return 0;
            }
            long x = hasA ? Long.parseLong(a.group()) : 0;
            long y = hasB ? Long.parseLong(b.group()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
    }
}
