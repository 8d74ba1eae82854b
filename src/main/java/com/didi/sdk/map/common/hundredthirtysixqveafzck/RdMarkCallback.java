package com.didi.sdk.map.common.hundredthirtysixqveafzck;

/** What the destination page hands a recommended point's tap handler to be told through. */
public interface RdMarkCallback {
}
