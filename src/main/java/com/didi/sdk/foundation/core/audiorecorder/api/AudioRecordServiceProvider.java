package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.fragment.app.FragmentActivity;

/** The recorder service: records the trip's audio, slices and uploads it, and checks the mic. */
public interface AudioRecordServiceProvider {

    void init(AudioRecordConfig recordConfig, AudioRecordServiceConfig serviceConfig);

    boolean isInitialized();

    boolean isRecording();

    void startRecord();

    void startRecord(long durationInMillis);

    void pauseRecord();

    void stopRecord();

    void registerRecordDurationListener(AudioRecordDurationListener listener);

    void unregisterRecordDurationListener(AudioRecordDurationListener listener);

    void registerRecordStateListener(AudioRecordStateListener listener);

    void unregisterRecordStateListener(AudioRecordStateListener listener);

    void registerRecordErrorListener(AudioRecordErrorListener listener);

    void unregisterRecordErrorListener(AudioRecordErrorListener listener);

    void registerRecordUploadListener(AudioRecordUploadListener listener);

    void unregisterRecordUploadListener(AudioRecordUploadListener listener);

    void sliceAudioFile();

    void resumeUploadTasks();

    boolean isMicPermissionGranted();

    void checkMicPermission(@SceneType int scene, FragmentActivity curPage, MicPermissionCheckCallback callback);

    void requestMicPermission(FragmentActivity curPage, MicPermissionCheckCallback callback);

    void requestMicPermission(@SceneType int scene, FragmentActivity curPage, MicPermissionCheckCallback callback);
}
