/*
 * Service contract whose call takes three typed arguments and returns R.
 */
package com.didi.drouter.service;

public interface ICallService3<A, B, C, R> {
    R call(A a, B b, C c);
}
