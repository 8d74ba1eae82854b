/*
 * Delivers events to an EventSource asynchronously on one shared background HandlerThread, so each
 * source.onEvent call runs off the caller's thread, in the order it was posted. The JSONObject
 * overloads turn the object into a string first, and the shorter overloads pass a null buffer with
 * zero offset and length.
 */
package com.weltetor.didispeech.framework.event;

import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONObject;

public class EventDispatcher {
    static Handler handler;

    static {
        // Started once when the class initializes and never quit, so every dispatch shares this
        // looper.
        HandlerThread handlerThread = new HandlerThread("msg-owner");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static void dispatch(final EventSource source, final String key, final String json, final byte[] buffer, final int offset, final int length) {
        if (source == null) {
            // A null source is dropped without posting anything.
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The runnable holds the caller's array reference, so changes the caller makes
                // before this runs will be seen here.
                source.onEvent(key, json, buffer, offset, length);
            }
        });
    }

    public static void dispatch(final EventSource source, final String key, final JSONObject json, final byte[] buffer, final int offset, final int length) {
        String str = null;
        if (json != null) {
            str = json.toString();
        }
        dispatch(source, key, str, buffer, offset, length);
    }

    public static void dispatch(EventSource source, String key, String json) {
        dispatch(source, key, json, null, 0, 0);
    }

    public static void dispatch(EventSource source, String key, JSONObject json) {
        dispatch(source, key, json, null, 0, 0);
    }

    public static void dispatch(EventSource source, String key) {
        dispatch(source, key, (String) null);
    }

    public static void cancelAll() {
        // Removes every posted event that has not yet run, but an event that is already running
        // still finishes.
        handler.removeCallbacksAndMessages(null);
    }
}
