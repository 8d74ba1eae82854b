/*
 * Holds one boolean, given once to the constructor and read through getFlag.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class FlagValue {
    private boolean flag;

    public FlagValue(boolean flag) {
        this.flag = flag;
    }
    public boolean getFlag(){ return  flag;}
}
