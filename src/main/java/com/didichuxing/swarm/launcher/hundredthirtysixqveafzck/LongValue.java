/*
 * Declares a mutable long holder with paired set and get methods.
 */
package com.didichuxing.swarm.launcher.hundredthirtysixqveafzck;

public interface LongValue {

    void setValue(long value);

    long getValue();
}
