/*
 * Wraps one boolean passed to the constructor, so the true field default never survives
 * construction.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class FlagHolder {
    private boolean flag = true;
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
