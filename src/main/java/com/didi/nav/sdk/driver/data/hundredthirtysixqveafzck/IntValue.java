/*
 * Wraps a single int fixed at construction; the constructor always replaces the zero default.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class IntValue {
    private int value = 0;
    public IntValue(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
