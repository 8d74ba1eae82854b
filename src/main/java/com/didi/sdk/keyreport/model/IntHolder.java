/*
 * Wraps one int set at construction; nothing changes it afterwards.
 */
package com.didi.sdk.keyreport.model;

public class IntHolder {
    private int value;
    public IntHolder(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
