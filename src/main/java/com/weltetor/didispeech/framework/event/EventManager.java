package com.weltetor.didispeech.framework.event;

import org.json.JSONObject;

/**
 * A speech component driven by named actions; its results go to the registered callback.
 */
public interface EventManager {

    JSONObject EMPTY_JSON = new JSONObject();

    void send(String name, String json, byte[] data, int offset, int length);

    void registerListener(EventCallback listener);

    void unregisterListener(EventCallback listener);
}
