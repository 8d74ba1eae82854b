/*
 * Contract for an event endpoint that takes attached EventCallbacks and receives dispatched events
 * through onEvent, with a nested Listener that is told when it is bound.
 */
package com.weltetor.didispeech.framework.event;

import org.json.JSONObject;

public interface EventSource {
    interface Listener {
        void onBind(EventSource source);

        void onEvent(String key, String json, byte[] buffer, int offset, int length);
    }

    JSONObject EMPTY_JSON = new JSONObject();

    void attach(EventCallback callback);

    void detach(EventCallback callback);

    void onEvent(String key, String json, byte[] buffer, int offset, int length);
}
