/*
 * Holds one text label paired with a double value, both publicly writable.
 */
package com.didi.hawiinav.light.model;

public class Entry {
    public String label;
    public double value;
}
