/*
 * Wraps a single boolean that is set once in the constructor and read back through getFlag.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class BooleanFlag {
    private boolean flag = false;

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
