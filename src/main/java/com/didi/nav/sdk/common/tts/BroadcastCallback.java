/*
 * Single-method callback that the dispatcher can receive together with broadcast data.
 */
package com.didi.nav.sdk.common.tts;

public interface BroadcastCallback {

    /**
     * 播报完成
     */
    void onComplete();
}
