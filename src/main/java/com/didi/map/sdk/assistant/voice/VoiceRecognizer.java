package com.didi.map.sdk.assistant.voice;

import android.content.Context;

import com.didi.map.sdk.assistant.hundredthirtysixsocvf.VoiceFunctionListener;
import com.didi.map.sdk.assistant.speech.SpeechAssistant;

import java.util.Map;

/**
 * The recogniser the voice manager drives: the speech assistant over the speech engine, reporting to
 * the voice function. start listens for the wake word, prepare opens a recognition (after the
 * greeting), pause drops the current one.
 */
public class VoiceRecognizer extends SpeechAssistant {

    public VoiceRecognizer(Context context, VoiceFunctionListener listener) {
        super(context, listener);
    }

    public void prepare(Map params) {
        wakeUp(params);
    }

    public void pause() {
        abort();
    }
}
