package com.didi.sdk.foundation.hybrid;

import android.content.Context;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didichuxing.foundation.service.ServiceLoader;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the web pages' classes take from the rest of the app: its context, its event tracking and
 * its log, and the trip recorder's state (a page's voice input waits while the trip is recorded).
 */
public final class HybridSpiDepsApi {

    private HybridSpiDepsApi() {
    }

    public static Context getAppContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        OmegaSDK.trackEvent(eventId, params);
    }

    public static void log(String tag, String msg) {
        Logger.getInstance().info(tag, msg);
    }

    private static final Map<AudioRecordListener, AudioRecordStateListener> RECORD_LISTENERS = new ConcurrentHashMap<>();

    private static AudioRecordServiceProvider recorder() {
        return ServiceLoader.load(AudioRecordServiceProvider.class).get();
    }

    public static boolean isAudioRecording() {
        AudioRecordServiceProvider recorder = recorder();
        return recorder != null && recorder.isRecording();
    }

    /** Pauses the trip recording (a page needs the mic). */
    public static void suspendAudioRecord() {
        AudioRecordServiceProvider recorder = recorder();
        if (recorder != null) {
            recorder.pauseRecord();
        }
    }

    /** Goes on with the trip recording that {@link #suspendAudioRecord()} paused. */
    public static void resumeAudioRecord() {
        AudioRecordServiceProvider recorder = recorder();
        if (recorder != null) {
            recorder.startRecord();
        }
    }

    public static void registerAudioRecordListener(final AudioRecordListener listener) {
        AudioRecordServiceProvider recorder = recorder();
        if (recorder == null || listener == null || RECORD_LISTENERS.containsKey(listener)) {
            return;
        }
        AudioRecordStateListener stateListener = new AudioRecordStateListener() {
            @Override public void onRecordStart() {
                listener.onAudioRecordStart();
            }

            @Override public void onRecordResume() {
                listener.onAudioRecordResume();
            }

            @Override public void onRecordPause() {
                listener.onAudioRecordPause();
            }

            @Override public void onRecordStop() {
                listener.onAudioRecordStop();
            }
        };
        RECORD_LISTENERS.put(listener, stateListener);
        recorder.registerRecordStateListener(stateListener);
    }

    public static void unregisterAudioRecordListener(AudioRecordListener listener) {
        AudioRecordStateListener stateListener = listener == null ? null : RECORD_LISTENERS.remove(listener);
        AudioRecordServiceProvider recorder = recorder();
        if (stateListener != null && recorder != null) {
            recorder.unregisterRecordStateListener(stateListener);
        }
    }

    public interface AudioRecordListener {
        void onAudioRecordStart();

        void onAudioRecordPause();

        void onAudioRecordResume();

        void onAudioRecordStop();
    }

    /** What a page offers to share (its share entrance's content). */
    public interface HybridShareModel {
    }

    /** Told how a share the page asked for ended. */
    public interface HybridShareCallback {
    }
}
