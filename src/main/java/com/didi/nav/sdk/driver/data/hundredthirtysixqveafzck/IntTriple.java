/*
 * Holds three ints that are set together in the constructor and never changed afterward, since no
 * setters exist; each is read through its own getter.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class IntTriple {
    private int first;
    private int second;
    private int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }
}
