/*
 * A mutable single int id that starts at -1 until it is assigned.
 */
package com.didi.hawiinav.hundredthirtysixseqtrsa;

public class IdHolder {

    public int value = -1;
}
