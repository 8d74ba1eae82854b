/*
 * The collection kit's outcome codes of a detection that could not run.
 */
package com.didi.safety.onesdk;

public enum OneSdkCode {
    DETECT_NOT_READY,
    MODEL_LOAD_FAILED
}
