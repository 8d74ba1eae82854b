/*
 * Orders runs longest first, so RunLengthBinarizer can keep the strongest edges of a row.
 */
package com.didi.sdk.foundation.qrscan.decoding.binarizer;

import java.util.Comparator;

final class ByLengthDescComparator implements Comparator<Run> {
    static final ByLengthDescComparator INSTANCE = new ByLengthDescComparator();

    private ByLengthDescComparator() {
    }

    @Override
    public int compare(Run a, Run b) {
        return b.length - a.length;
    }
}
