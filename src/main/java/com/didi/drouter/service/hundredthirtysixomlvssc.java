package com.didi.drouter.service;

/**
 * Five-argument callback with a typed result; the argument order matches the declared type
 * parameters.
 */
public interface hundredthirtysixomlvssc<A, B, C, D, E, R> {
    R hundredthirtysixqveafzck(A a, B b, C c, D d, E e);
}
