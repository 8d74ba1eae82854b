/*
 * Mutable pair of two public ints, set together at construction.
 */
package com.didi.sdk.keyreport.model;

public class IntPair {


    public int first;
    public int second;

    public IntPair(int first,int second){
        this.first = first;
        this.second = second;
    }
}
