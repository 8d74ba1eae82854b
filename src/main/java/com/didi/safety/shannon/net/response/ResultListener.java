/*
 * Single-method callback that hands a ResponseData to whoever implements it.
 */
package com.didi.safety.shannon.net.response;

public interface ResultListener {
    void onResult(ResponseData responseData);
}
