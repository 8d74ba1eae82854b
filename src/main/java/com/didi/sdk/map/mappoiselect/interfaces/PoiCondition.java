/*
 * Two boolean checks a caller can query: readiness and allowance.
 */
package com.didi.sdk.map.mappoiselect.interfaces;

public interface PoiCondition {
    boolean isReady();
    boolean isAllowed();
}
