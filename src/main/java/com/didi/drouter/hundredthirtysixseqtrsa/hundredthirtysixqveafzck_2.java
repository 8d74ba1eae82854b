package com.didi.drouter.hundredthirtysixseqtrsa;

/**
 * Marker interface with no methods.
 */
public interface hundredthirtysixqveafzck_2 {
}
