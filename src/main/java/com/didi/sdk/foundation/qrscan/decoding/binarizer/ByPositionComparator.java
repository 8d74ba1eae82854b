/*
 * Orders runs left to right by edge centre; the float difference is truncated, so centres under
 * one pixel apart compare equal.
 */
package com.didi.sdk.foundation.qrscan.decoding.binarizer;

import java.util.Comparator;

final class ByPositionComparator implements Comparator<Run> {
    static final ByPositionComparator INSTANCE = new ByPositionComparator();

    private ByPositionComparator() {
    }

    @Override
    public int compare(Run a, Run b) {
        return (int) (a.position - b.position);
    }
}
