/*
 * Provides a base class that receives speech events on any thread, re-posts them to the Handler of
 * the thread that built the dispatcher, and fans results out to registered listeners. onEvent
 * copies non-empty payloads and queues the subclass's handleEvent; the subclass calls
 * dispatchEvent to forward events. Registration and delivery share a lock on the listener list.
 */
package com.didi.speechmic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.json.JSONObject;

public class SpeechEvents {

    /**
     * 将事件投递到创建线程的Looper上串行处理，并分发给已注册的监听器。
     */
    public abstract static class EventDispatcher implements SpeechListener {

        /**
         * Bound to the constructing thread's Looper, so that thread needs a prepared Looper, and
         * all handleEvent and listener calls run serially on it.
         */
        private final Handler handler = new Handler(Looper.myLooper());

        private final ArrayList<SpeechEventListener> listeners = new ArrayList<SpeechEventListener>();

        protected EventDispatcher(Context context) {
        }

        @Override
        public final void onEvent(final String event, final String params, byte[] data, final int offset, final int length) {
            // 复制数据，避免调用方在异步处理前修改其内容
            if (data != null && data.length > 0) {
                // The copy covers the whole array, so offset and length still index correctly into
                // tmp.
                final byte[] tmp = new byte[data.length];
                System.arraycopy(data, 0, tmp, 0, tmp.length);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleEvent(event, params, tmp, offset, length);
                    }
                });

            } else {
                // Null or empty data needs no copy and is passed on as is.
                final byte[] finalData = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleEvent(event, params, finalData, offset, length);
                    }
                });
            }
        }

        protected abstract void handleEvent(String event, String params, byte[] data, int offset, int length);

        @Override
        public final void addListener(SpeechEventListener listener) {
            // Add and remove block while a dispatch loop holds the lock, so the list never changes
            // mid-iteration.
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        @Override
        public final void removeListener(SpeechEventListener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }

        protected final void dispatchEvent(final String event, final String params, final byte[] data, final int offset, final int length) {
            // Using the listener list as token lets asr.exit remove pending dispatches as a group,
            // while the current uptime keeps them in posting order.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    synchronized (listeners) {
                        for (SpeechEventListener l : listeners) {
                            // A null params becomes "{}", the text of an empty JSONObject.
                            l.onEvent(event, params == null ? new JSONObject().toString() : params, data, offset, length);
                        }
                        if ("asr.exit".equals(event)) {
                            // Removes only runnables posted with the listener token, that is
                            // dispatches queued after this exit; handleEvent runnables from
                            // onEvent stay queued.
                            handler.removeCallbacksAndMessages(listeners);
                        }
                    }
                }
            }, listeners, SystemClock.uptimeMillis());
        }

    }

}
