package com.didi.drouter.service;

/**
 * Three-argument callback with a typed result; the arguments arrive in the order of the type
 * parameters.
 */
public interface hundredthirtysixsocvf<A, B, C, R> {
    R hundredthirtysixqveafzck(A a, B b, C c);
}
