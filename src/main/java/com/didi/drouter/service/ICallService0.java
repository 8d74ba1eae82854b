/*
 * Service contract whose call takes no arguments and returns R.
 */
package com.didi.drouter.service;

public interface ICallService0<R> {
    R call();
}
