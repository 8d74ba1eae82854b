/*
 * Service contract whose call takes any number of untyped arguments and returns R.
 */
package com.didi.drouter.service;

public interface ICallServiceN<R> {
    R call(Object... params);
}
