package com.sdk.address.util;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Every lifecycle method but stop (which tells the end callback) is an empty body. The constructor
 * ignores its arguments, and the other stored listeners are never invoked.
 */
public class VoiceAssistantController {

    public static final String SUG_FUNC_START = "sug_func_start";

    private static final String TAG = "VioceAssistantController";

    public interface ResultListener {
        void onResult(String text);
    }

    /** Voice input started; a callback answers one of the two forms, the other hands on to it. */
    public interface StartCallback {
        default void onStart() {
            onStart(null);
        }

        /** With the query heard so far. */
        default void onStart(String query) {
            onStart();
        }
    }

    /** Voice input ended. */
    public interface EndCallback {
        void onEnd();
    }

    private EndCallback endCallback;

    public void setEndCallback(EndCallback callback) {
        this.endCallback = callback;
    }

    /** Voice input paused. */
    public interface PauseCallback {
        void onPause();
    }

    private PauseCallback pauseCallback;

    public void setPauseCallback(PauseCallback callback) {
        this.pauseCallback = callback;
    }


    private ResultListener resultListener;
    private StartCallback startCallback;

    public void setResultListener(ResultListener callback) {
        this.resultListener = callback;
    }

    public void setStartCallback(StartCallback callback) {
        this.startCallback = callback;
    }

    public VoiceAssistantController(Activity activity, String from) {

    }

    /** The view the voice UI shows over. */
    private ViewGroup anchor;

    public void attach(ViewGroup anchor) {
        this.anchor = anchor;
    }

    /** Voice input given up (the user typed): the same as stop. */
    public void cancel() {
        stop();
    }

    public void start(ViewGroup anchor) {

    }

    public void start() {

    }

    public void stop() {
        if (endCallback != null) {
            endCallback.onEnd();
        }
    }

    public void release() {

    }

    public void pause() {

    }

    public void destroy() {

    }

    public void resume() {

    }
}
