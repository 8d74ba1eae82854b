/*
 * Capture outcome: success carries the captured bytes in a Result holder, and failure carries a
 * throwable.
 */
package com.didi.safety.onesdk.hundredthirtysixqveafzck;

public interface CaptureListener {
    class Result {
        public byte[] data;
    }

    void onSuccess(Result result);

    void onError(Throwable throwable);
}
