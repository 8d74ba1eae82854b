/*
 * Receives the speech events that SpeechAssistant forwards from its client's status codes and
 * errors; SpeechAssistant never calls onMessage.
 */
package com.didi.map.sdk.assistant.speech;

public interface SpeechCallback {
     void onRecordEnd();
     void onReady();

     void onMessage(String message);

     void onResult(Object result);

     void onVolumeChanged(float volume);

     void onPartialResult(Object param);

     void onError(int error);

     void onSpeechBegin();
}
