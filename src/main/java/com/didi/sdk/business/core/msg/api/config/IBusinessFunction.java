package com.didi.sdk.business.core.msg.api.config;

import org.json.JSONObject;

/** What the message center asks of the app: its online state, and speaking or playing a message. */
public interface IBusinessFunction {

    boolean isOnline();

    boolean checkStatus();

    void onOnlineStateEvent(JSONObject driverInfo);

    void speak(String ttsContent, Integer type, String callbackSuccess, String callbackFail);

    void playAudio(String source, String content, Integer id, String button);
}
