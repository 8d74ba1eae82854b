/*
 * Gives every VoiceFunctionListener callback an empty body and keeps the manager and callback in
 * package-private fields, so a subclass such as VoiceFunction overrides only what it needs and
 * reads those fields directly. The package-private constructor limits creation to same-package
 * code, and either field may be null.
 */
package com.didi.map.sdk.assistant.hundredthirtysixsocvf;

import com.didi.map.sdk.assistant.VoiceAssistantCallback;
import com.didi.map.sdk.assistant.VoiceAssistantManager;

public class VoiceFunctionAdapter implements VoiceFunctionListener {

    VoiceAssistantManager manager;
    VoiceAssistantCallback callback;

    VoiceFunctionAdapter(VoiceAssistantManager manager,
                         VoiceAssistantCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onReadyToListen() {

    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    public void onWakeUp() {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onPartialResult(Object result) {

    }

    @Override
    public void onResultText(String text) {

    }

    @Override
    public void onRecordEnd() {

    }
}
