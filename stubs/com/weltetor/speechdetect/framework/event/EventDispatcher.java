/*
 * Small working replacement for the speech-detect kit's event dispatcher (outside code that no
 * registry serves): hands each event to the listener on one background thread, in order.
 */
package com.weltetor.speechdetect.framework.event;

import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONObject;

public final class EventDispatcher {

    private static final Handler HANDLER;

    static {
        HandlerThread thread = new HandlerThread("speech-detect-events");
        thread.start();
        HANDLER = new Handler(thread.getLooper());
    }

    private EventDispatcher() {
    }

    public static void dispatch(final SpeechEventListener listener, final String event, final String params,
                                final byte[] data, final int offset, final int length) {
        if (listener == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(event, params, data, offset, length);
            }
        });
    }

    public static void dispatch(SpeechEventListener listener, String event, JSONObject params,
                                byte[] data, int offset, int length) {
        dispatch(listener, event, params == null ? null : params.toString(), data, offset, length);
    }

    public static void dispatch(SpeechEventListener listener, String event, String params) {
        dispatch(listener, event, params, null, 0, 0);
    }
}
