/*
 * A single-method listener that signals an operation finished, with no payload.
 */
package com.didi.safety.onesdk.hundredthirtysixqveafzck;

public interface CompleteListener {
    void onComplete();
}
