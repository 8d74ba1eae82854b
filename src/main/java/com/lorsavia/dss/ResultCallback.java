/*
 * Callback interface that receives an integer result code and a token string.
 */
package com.lorsavia.dss;

public interface ResultCallback {
    void onResult(int code, String token);
}
