/*
 * Holds a start and end index pair, both defaulting to zero.
 */
package com.didi.hawiinav.route.model;

public class IndexRange {

    public int start = 0, end = 0;
}
