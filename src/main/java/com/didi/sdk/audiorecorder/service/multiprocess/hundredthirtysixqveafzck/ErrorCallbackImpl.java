/*
 * Logs every error code it receives and, when an ErrorCallback is set, posts the code onto the
 * given Handler so the callback runs on that handler's thread.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.hundredthirtysixqveafzck;

import android.os.Handler;

import com.didi.sdk.audiorecorder.utils.AudioLogger;

final class ErrorCallbackImpl extends com.didi.sdk.audiorecorder.IErrorCallback.ErrorCallbackStub {

    private Handler handler;
    com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder.ErrorCallback errorCallback;
    private noticeLayout callback;

    ErrorCallbackImpl(Handler handler, noticeLayout callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onError(final int errorCode) {
        // The log call comes before the null check, so codes are logged even when no callback is
        // set.
        AudioLogger.log("onError : " + errorCode);
        if (errorCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorCallback != null)
                        errorCallback.onError(errorCode);
                }
            });
        }
    }

}
