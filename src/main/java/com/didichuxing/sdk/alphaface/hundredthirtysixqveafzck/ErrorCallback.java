/*
 * Declares a callback interface that receives a Throwable through onError.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

public interface ErrorCallback {

    void onError(Throwable tr);
}
