/*
 * Logs each detected word and, when a SpeechDetectListener is set, posts the word onto the given
 * Handler so the listener runs on that handler's thread.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.hundredthirtysixqveafzck;

import android.os.Handler;

import com.didi.sdk.audiorecorder.LAYOUT_ID;
import com.didi.sdk.audiorecorder.utils.AudioLogger;

final class SpeechDetectImpl extends LAYOUT_ID.SpeechDetectStub {

    private static final String TAG = "BinderSpeechDetectListener -> ";

    com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder.SpeechDetectListener speechDetectListener;
    private Handler handler;

    SpeechDetectImpl(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onWordDetected(final String word) {
        // The word is logged even when no listener is set.
        AudioLogger.log(TAG + "onWordDetected : " + word);
        if (speechDetectListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is checked again at run time in case it was cleared after
                    // posting.
                    if (speechDetectListener != null)
                        speechDetectListener.onWordDetected(word);
                }
            });
        }
    }

}
