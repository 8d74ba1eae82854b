/*
 * Service contract whose call takes four typed arguments and returns R.
 */
package com.didi.drouter.service;

public interface ICallService4<A, B, C, D, R> {
    R call(A a, B b, C c, D d);
}
