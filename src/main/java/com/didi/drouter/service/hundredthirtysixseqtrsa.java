package com.didi.drouter.service;

/**
 * No-argument supplier-style callback that returns a typed result.
 */
public interface hundredthirtysixseqtrsa<R> {
    R hundredthirtysixqveafzck();
}
