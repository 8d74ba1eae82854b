/*
 * Wraps the voice bridge so that a start request made while audio is recording is held back: start
 * suspends the recording and keeps the request, and the record listener runs it when it reports a
 * stop or resume. The listener is registered at construction and removed on the activity's
 * ON_DESTROY event or by onDestroy. The deferred flag pairs a suspension made by start with one
 * resumeAudioRecord on the next onPause.
 */
package com.didi.sdk.foundation.hybrid.customer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;

/**
 * 录音进行中时推迟启动，录音停止后再执行被推迟的启动
 */
public final class AudioAwareBridge extends VoiceWebBridge {

    /**
     * Pause is handled like a start and resume like a stop, so a resumed recording also clears
     * recording and runs any pending start.
     */
    private final HybridSpiDepsApi.AudioRecordListener recordListener = new HybridSpiDepsApi.AudioRecordListener() {
        @Override public void onAudioRecordStart() {
            recording = true;
        }

        @Override public void onAudioRecordPause() {
            onAudioRecordStart();
        }

        @Override public void onAudioRecordResume() {
            onAudioRecordStop();
        }

        // pendingAction is cleared before it runs, so a deferred start runs only once.
        @Override public void onAudioRecordStop() {
            recording = false;
            if (pendingAction != null) {
                Runnable action = pendingAction;
                pendingAction = null;
                action.run();
            }
        }
    };

    /**
     * Seeded from the current recording state, so a start issued before any listener event is
     * still deferred.
     */
    private boolean recording = HybridSpiDepsApi.isAudioRecording();//由listener进行更改
    private boolean deferred;
    private Runnable pendingAction;
    private Lifecycle lifecycle;
    private DestroyObserver observer;

    public AudioAwareBridge(Callback callback, FragmentActivity activity) {
        super(callback, activity);
        HybridSpiDepsApi.registerAudioRecordListener(recordListener);
        lifecycle = activity.getLifecycle();
        lifecycle.addObserver(observer = new DestroyObserver() {
            @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    HybridSpiDepsApi.unregisterAudioRecordListener(recordListener);//取消注册录音监听
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        HybridSpiDepsApi.unregisterAudioRecordListener(recordListener);
        lifecycle.removeObserver(observer);
        lifecycle = null;
        observer = null;
        super.onDestroy();
    }

    @Override
    public void start(JSONObject json) {
        // Only the latest request is kept: a second start before the stop replaces pendingAction.
        // The held request later goes through doStart, not start, so it is not checked against
        // recording again.
        if (recording) {
            deferred = true;
            pendingAction = new PendingJsonAction(json);
            HybridSpiDepsApi.suspendAudioRecord();
        } else {
            super.start(json);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resumes only a recording this bridge suspended; clearing the flag means one pause sends
        // at most one resume.
        if (deferred) {
            deferred = false;
            HybridSpiDepsApi.resumeAudioRecord();
        }
    }


    private class PendingJsonAction implements Runnable {
        JSONObject json;

        PendingJsonAction(JSONObject json) {
            this.json = json;
        }

        @Override public void run() {
            AudioAwareBridge.super.doStart(json);
        }
    }

    interface DestroyObserver extends LifecycleEventObserver {
    }
}
