/*
 * Forwards static start, stop and activity queries to one registered TimerListener. The listener
 * is held through a WeakReference, so registering it does not keep it alive. Each call does
 * nothing, or reports inactive, when no listener was set or it has been collected. By default, a
 * listener maps start to releaseRecorder and isActive to isRecording.
 */
package com.didi.map.sdk.assistant.spi;

import java.lang.ref.WeakReference;

public class TimerController {

    private static WeakReference<TimerListener> listener;

    public static void stop() {
        if (listener != null) {
            TimerListener l = listener.get();
            if (l != null) {
                l.stop();
            }
        }
    }

    public static void start() {
        start(0);
    }

    public static void start(long delay) {
        if (listener != null) {
            TimerListener l = listener.get();
            if (l != null) {
                l.start(delay);
            }
        }
    }

    public static boolean isActive() {
        if (listener != null) {
            TimerListener l = listener.get();
            if (l != null) {
                return l.isActive();
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener. A null argument leaves a reference whose get yields null.
     */
    public static void setListener(TimerListener l) {
        listener = new WeakReference<>(l);
    }

    public interface TimerListener {
        void stop();

        default void start(long delay) {
            releaseRecorder(delay);
        }

        default boolean isActive() {
            return isRecording();
        }

        /** The microphone is to be handed over after the delay, in ms. */
        void releaseRecorder(long delay);

        /** Whether the listener records. */
        boolean isRecording();
    }

}
