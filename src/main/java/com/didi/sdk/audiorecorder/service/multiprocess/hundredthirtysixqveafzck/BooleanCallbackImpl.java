/*
 * Relays a boolean result to the recorder's BooleanCallback by posting it onto the given Handler,
 * so the callback runs on that handler's thread instead of the caller's.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.hundredthirtysixqveafzck;

import android.os.Handler;

import com.didi.sdk.audiorecorder.AudioLog;

final class BooleanCallbackImpl extends AudioLog.BooleanCallbackStub {

    com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder.BooleanCallback booleanCallback;
    private Handler handler;

    BooleanCallbackImpl(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(final boolean result) {
        if (booleanCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is checked again here because it can be cleared after posting;
                    // in that case the result is dropped.
                    if (booleanCallback != null)
                        booleanCallback.onResult(result);
                }
            });
        }
    }

}
