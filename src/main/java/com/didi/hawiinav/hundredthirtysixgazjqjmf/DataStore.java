/*
 * Declares loading byte arrays by tag, one form also taking a default.
 */
package com.didi.hawiinav.hundredthirtysixgazjqjmf;

public interface DataStore {
    byte[] load(String tag) throws Exception;

    byte[] load(String tag, byte[] defVal) throws Exception;
}
