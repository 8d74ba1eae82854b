/*
 * Maps a type string to a SpeechListener: "asr2v" creates an AsrSession for the context, and any
 * other type yields null.
 */
package com.didi.speech.audio;

import android.content.Context;

import com.didi.speechmic.SpeechListener;

public class SpeechEngineFactory {

    public static final SpeechListener create(Context context, String type) {
        return create(context, type, null);
    }

    public static final SpeechListener create(Context context, String type, String token) {
        // Calling equals on the literal means a null type returns null instead of throwing.
        if ("asr2v".equals(type)) {
            return new com.didi.speech.session.AsrSession(context);
        } else {
            return null;
        }
    }
}
