/*
 * A single-method callback that delivers an integer result together with a free-form info string.
 */
package com.didi.safety.onesdk.result;

public interface ResultCallback {
    public void onResult(int result,String info);
}
