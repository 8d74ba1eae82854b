package com.didi.sdk.foundation.tts;

import android.content.Context;

import com.didi.sdk.foundation.tts.queue.Priority;

/**
 * The speech manager's engine: each prompt goes to {@link TtsHelper}'s queue at its priority, and
 * the caller's callback and the manager's listener hear it start and end at that priority's level
 * (the stream type the manager was asked for).
 */
public final class TtsEngine {

    private static volatile TtsListener listener;

    private TtsEngine() {
    }

    public static void init(Context context) {
        TtsHelper.init(context);
    }

    public static int play(Object content) {
        return play(content, Priority.PUSH_MSG);
    }

    public static int play(Object content, Priority priority) {
        return play(content, priority, null);
    }

    public static int play(Object content, Priority priority, TtsCallback callback) {
        return play(content, priority, callback, null, null, null);
    }

    public static int play(Object content, Priority priority, final TtsCallback callback, String appType,
                           String eventId, String sceneType) {
        final int streamType = priority.getLevel();
        return TtsHelper.play(content, priority, new PlayStateListener() {
            @Override
            public void onStart(int taskId) {
                TtsListener l = listener;
                if (l != null) {
                    l.onStart(streamType);
                }
                if (callback != null) {
                    callback.onStart(streamType);
                }
            }

            @Override
            public void onFinish(int taskId, boolean played) {
                TtsListener l = listener;
                if (l != null) {
                    if (played) {
                        l.onStop(streamType);
                    } else {
                        l.onError(streamType);
                    }
                }
                if (callback != null) {
                    if (played) {
                        callback.onDone(streamType);
                    } else {
                        callback.onError(streamType);
                    }
                }
            }
        }, eventId, appType, sceneType);
    }

    /** Prompts are played the same way whether or not their audio is local or cached. */
    public static int playLocal(Object content, Priority priority, TtsCallback callback, String appType,
                                String sceneType) {
        return play(content, priority, callback, appType, null, sceneType);
    }

    public static int playCached(Object content, Priority priority, TtsCallback callback, String appType,
                                 String sceneType) {
        return play(content, priority, callback, appType, null, sceneType);
    }

    /** The speech engine speaks on the music stream it is made with; other streams are not taken. */
    public static void setStreamType(int streamType) {
    }

    public static void stopAll() {
        TtsHelper.cancelAll();
    }

    /** The queue can't hold a prompt half played, so pausing stops them all. */
    public static void pauseAll() {
        TtsHelper.cancelAll();
    }

    public static void setListener(TtsListener l) {
        listener = l;
    }
}
