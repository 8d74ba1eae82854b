/*
 * Service contract whose call takes five typed arguments and returns R.
 */
package com.didi.drouter.service;

public interface ICallService5<A, B, C, D, E, R> {
    R call(A a, B b, C c, D d, E e);
}
