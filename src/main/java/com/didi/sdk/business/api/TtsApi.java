// The business kit's TtsApi: the speech service that the app registers (the project's TtsManager);
// play calls give a task id.
package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TtsApi {

    int play(Object content);

    int play(Object content, int streamType);

    int play(Object content, Callback callback);

    int play(Object content, int streamType, Callback callback);

    int play(Object content, int streamType, Callback callback, String appType, String sceneType);

    int playLocal(Object content, int streamType, Callback callback, String appType, String sceneType);

    int playCached(Object content, int streamType, Callback callback, String appType, String sceneType);

    void setStreamType(int streamType);

    void stopAll();

    void pauseAll();

    void addListener(Listener l);

    void removeListener(Listener l);

    /** The speech engine's stream of an API stream type. */
    int toEngineType(int streamType);

    /** Priority of a prompt: -1 invalid, 0 manual, 1 push message, 2 navigation, 3 order, 4 urgent push. */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    interface Callback {
        void onStart(int streamType);

        void onProgress(int streamType);

        void onDone(int streamType);

        void onError(int error);
    }

    interface Listener {
        void onData(int streamType, byte[] audio, int length);

        void onStart(int streamType);

        void onPause(int streamType);

        void onResume(int streamType);

        void onStop(int streamType);

        void onError(int streamType);
    }

    /** Progress of one downloaded prompt, by task id. */
    interface PlayCallback {
        void onStart(int taskId);

        void onComplete(int taskId);

        void onStop(int taskId);

        void onError(int taskId);
    }

    interface PlayListener {
        void onStart(int code);

        void onProgress(int code);

        void onFinish(int code);

        void onError(int code);
    }
}
