/*
 * Serves the TtsApi service by forwarding each play, stop and pause call to the static TtsEngine.
 * Along the way it turns integer stream types into queue priorities and wraps caller callbacks.
 * The constructor initialises the engine and then registers the manager with SpiDeps. While at
 * least one caller listener is registered, the manager itself is the engine's listener and passes
 * each engine event to every registered listener through its adapter. A logout event stops all
 * playback.
 */
package com.didi.sdk.foundation.tts;

import com.didi.sdk.business.api.TtsApi;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation class of Text To Speech module.<br>
 * <p>
 * Playback calls are delegated to TtsEngine.
 */
@ServiceProvider(TtsApi.class)
public class TtsManager implements TtsApi, BusinessApi.LoginStateChangedListener, TtsListener {

    /**
     * Forwards each event to the wrapped listener, and skips it when that listener is null.
     */
    private static class ListenerAdapter implements TtsListener {
        private Listener listener;

        public ListenerAdapter(Listener l) {
            listener = l;
        }

        @Override
        public void onData(int streamType, byte[] audio, int length) {
            if (listener != null) {
                listener.onData(streamType, audio, length);
            }
        }

        @Override
        public void onResume(int streamType) {
            if (listener != null) {
                listener.onResume(streamType);
            }
        }

        @Override
        public void onStop(int streamType) {
            if (listener != null) {
                listener.onStop(streamType);
            }
        }

        @Override
        public void onStart(int streamType) {
            if (listener != null) {
                listener.onStart(streamType);
            }
        }

        @Override
        public void onError(int streamType) {
            if (listener != null) {
                listener.onError(streamType);
            }
        }

        @Override
        public void onPause(int streamType) {
            if (listener != null) {
                listener.onPause(streamType);
            }
        }
    }

    /**
     * Wraps a caller Callback as the engine's TtsCallback, and drops calls when the callback is
     * null.
     */
    private static class CallbackAdapter implements TtsCallback {
        private Callback callback;

        public CallbackAdapter(Callback c) {
            callback = c;
        }

        @Override
        public void onError(int error) {
            if (callback != null) {
                callback.onError(error);
            }
        }

        @Override
        public void onProgress(int streamType) {
            if (callback != null) {
                callback.onProgress(streamType);
            }
        }

        @Override
        public void onDone(int streamType) {
            if (callback != null) {
                callback.onDone(streamType);
            }
        }

        @Override
        public void onStart(int streamType) {
            if (callback != null) {
                callback.onStart(streamType);
            }
        }

        /**
         * Turns a play result into a start or done event with stream type 0. True becomes
         * onStart(0) and false becomes onDone(0).
         */
        @Override
        public void onResult(boolean hasPlay) {
            if (hasPlay) {
                onStart(0);
            } else {
                onDone(0);
            }
        }
    }

    /**
     * Keyed by the caller's listener, so adding the same listener twice keeps one entry with a
     * fresh adapter, and that listener still gets each event once. A concurrent map lets events go
     * out while listeners are added or removed, without ConcurrentModificationException.
     */
    private Map<Listener, ListenerAdapter> listenerMap = new ConcurrentHashMap<>();

    public TtsManager() {
        // Engine initialisation comes first, and only then is the manager handed to SpiDeps.
        TtsEngine.init(SpiDeps.getConfig());
        SpiDeps.setTtsManager(this);
    }

    @Override
    public int play(Object content) {
        return TtsEngine.play(content);
    }

    @Override
    public int play(Object content, int streamType) {
        return TtsEngine.play(content, toPriority(streamType));
    }

    @Override
    public int play(Object content, Callback callback) {
        // With no stream type given, 1 is used, which toPriority maps to PUSH_MSG.
        return TtsEngine.play(content, toPriority(1), new CallbackAdapter(callback));
    }

    @Override
    public int play(Object content, int streamType, Callback callback) {
        return TtsEngine.play(content, toPriority(streamType), new CallbackAdapter(callback));
    }

    @Override
    public int play(Object content, int streamType, Callback callback, String appType, String sceneType) {
        // The fifth engine argument is passed as null. appType and sceneType are forwarded as
        // given.
        return TtsEngine.play(content, toPriority(streamType), new CallbackAdapter(callback), appType, null,
                sceneType);
    }

    @Override
    public int playLocal(Object content, int streamType, Callback callback, String appType, String sceneType) {
        return TtsEngine.playLocal(content, toPriority(streamType), new CallbackAdapter(callback), appType, sceneType);
    }

    @Override
    public int playCached(Object content, int streamType, Callback callback, String appType, String sceneType) {
        return TtsEngine.playCached(content, toPriority(streamType), new CallbackAdapter(callback), appType, sceneType);
    }

    @Override
    public void setStreamType(int streamType) {
        TtsEngine.setStreamType(streamType);
    }

    @Override
    public void stopAll() {
        TtsEngine.stopAll();
    }

    @Override
    public void pauseAll() {
        TtsEngine.pauseAll();
    }

    @Override
    public void addListener(Listener l) {
        if (l != null) {
            listenerMap.put(l, new ListenerAdapter(l));
            // The map is non-empty right after put, so every non-null add points the engine at
            // this manager.
            if (listenerMap.entrySet().size() > 0) {
                TtsEngine.setListener(this);
            }
        }
    }

    @Override
    public void removeListener(Listener l) {
        if (l != null) {
            listenerMap.remove(l);
            // Removing the last listener clears the engine listener, so the engine holds no
            // listener while none are registered.
            if (listenerMap.entrySet().size() <= 0) {
                TtsEngine.setListener(null);
            }
        }
    }

    @Override
    public void onData(int streamType, byte[] audio, int length) {
        // Iterates a weakly consistent view, so a listener added or removed during delivery may or
        // may not receive this event.
        for (Map.Entry<Listener, ListenerAdapter> entry : listenerMap.entrySet()) {
            entry.getValue().onData(streamType, audio, length);
        }
    }

    @Override
    public void onResume(int streamType) {
        for (Map.Entry<Listener, ListenerAdapter> entry : listenerMap.entrySet()) {
            entry.getValue().onResume(streamType);
        }
    }

    @Override
    public void onStop(int streamType) {
        for (Map.Entry<Listener, ListenerAdapter> entry : listenerMap.entrySet()) {
            entry.getValue().onStop(streamType);
        }
    }

    @Override
    public void onStart(int streamType) {
        for (Map.Entry<Listener, ListenerAdapter> entry : listenerMap.entrySet()) {
            entry.getValue().onStart(streamType);
        }
    }

    @Override
    public void onError(int streamType) {
        for (Map.Entry<Listener, ListenerAdapter> entry : listenerMap.entrySet()) {
            entry.getValue().onError(streamType);
        }
    }

    @Override
    public void onPause(int streamType) {
        for (Map.Entry<Listener, ListenerAdapter> entry : listenerMap.entrySet()) {
            entry.getValue().onPause(streamType);
        }
    }

    /**
     * Maps -1, 0, 1, 2, 3 and 4 to INVALID, MANUAL, PUSH_MSG, NAVI, ORDER and PUSH_MSG_HP in that
     * order. Any other value, such as 9, also yields INVALID.
     */
    private com.didi.sdk.foundation.tts.queue.Priority toPriority(int streamType) {
        com.didi.sdk.foundation.tts.queue.Priority p;
        switch (streamType) {
            case -1:
                p = com.didi.sdk.foundation.tts.queue.Priority.INVALID;
                break;

            case 0:
                p = com.didi.sdk.foundation.tts.queue.Priority.MANUAL;
                break;

            case 1:
                p = com.didi.sdk.foundation.tts.queue.Priority.PUSH_MSG;
                break;

            case 2:
                p = com.didi.sdk.foundation.tts.queue.Priority.NAVI;
                break;

            case 3:
                p = com.didi.sdk.foundation.tts.queue.Priority.ORDER;
                break;

            case 4:
                p = com.didi.sdk.foundation.tts.queue.Priority.PUSH_MSG_HP;
                break;

            default:
                p = com.didi.sdk.foundation.tts.queue.Priority.INVALID;
                break;
        }
        return p;
    }

    /**
     * 登录状态变化
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only logout acts here: all playback is stopped. Logging in does nothing.
        if (!isLogin) {
            stopAll();
        }
    }

    @Override
    public int toEngineType(int streamType) {
        switch (streamType) {
            case 1:
                return 0;

            case 2:
                return 1;

            case 3:
                return 2;

            case 4:
                return 3;

            default:
                if (streamType != 5 && streamType < 1) {
                    return 0;
                }
                return 4;
        }
    }
}
