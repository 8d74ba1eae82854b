/*
 * Delivers speech events to a SpeechListener on one shared background thread, so listener code
 * runs off the caller's thread in posting order. The static initializer starts that thread before
 * any post can run. Every public overload ends in the private String-params post, which drops null
 * listeners and queues a Runnable. clear() throws away all events that have not yet been
 * delivered.
 */
package com.didi.speechmic;

import android.os.Handler;
import android.os.HandlerThread;

import com.didi.speechmic.util.SpeechLogger;

import org.json.JSONObject;

public class EventMessagePool {
    /**
     * Shared by every post and by clear(), so clearing affects events queued by any caller.
     */
    static Handler handler;           // callbacks run on a dedicated background thread

    public static final String MESSAGE_POOL_NAME = "EventManagerMessagePool";
    static {
        HandlerThread handlerThread = new HandlerThread("msg-owner");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }
    private static void post(final SpeechListener listener, final String event, final String params, final byte[] data, final int offset, final int length) {
        if (listener == null) {
            return;
        }
        // The data array reference is captured without copying, so changes the caller makes to it
        // before the callback runs are seen by the listener.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(event, params, data, offset, length);
            }
        });
    }

    public static void post(final SpeechListener listener, final String event, final JSONObject params, final byte[] data, final int offset, final int length) {
        // The JSON is turned into a string at post time, so later edits to the JSONObject do not
        // reach the listener.
        String jsonStr = params == null ? null : params.toString();
        post(listener, event, jsonStr, data, offset, length);
    }

    public static void post(final SpeechListener listener, final String event, final String params) {
        post(listener, event, params, null, 0, 0);
    }

    public static void post(final SpeechListener listener, final String event, final JSONObject params) {
        post(listener, event, params, null, 0, 0);
    }

    public static void post(final SpeechListener listener, final String event) {
        post(listener, event, (String) null);
    }

    public static void clear() {
        SpeechLogger.debug("clean----");
        // A null token removes every pending Runnable; a callback that is already running is not
        // interrupted.
        handler.removeCallbacksAndMessages(null);
    }
}
