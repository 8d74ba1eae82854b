/*
 * Outcome flags for the downgrade fetch; both false means no usable answer.
 */
package com.didi.security.wireless;

public class DowngradeResult {
    public boolean isZero = false;
    public boolean isOne = false;
}
