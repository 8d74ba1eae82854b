/*
 * Listener with one method that receives a single boolean flag.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

public interface FlagListener {
    void onFlag(boolean flag);
}
