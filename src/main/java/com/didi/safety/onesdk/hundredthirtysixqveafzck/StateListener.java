/*
 * Reports state either as a detection flag with a result code, or as image bytes marked last.
 */
package com.didi.safety.onesdk.hundredthirtysixqveafzck;

public interface StateListener {
    void onStateChanged(boolean isDetected,int result);
    void onStateChanged(byte[] imageBytes,boolean isLastImage);
}
