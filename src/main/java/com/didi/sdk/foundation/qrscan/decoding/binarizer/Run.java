/*
 * One row edge: net luminance change, weighted centre and direction.
 */
package com.didi.sdk.foundation.qrscan.decoding.binarizer;

final class Run {
    public boolean positive;
    public int length;
    public float position;
}
