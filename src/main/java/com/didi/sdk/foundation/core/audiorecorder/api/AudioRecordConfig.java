package com.didi.sdk.foundation.core.audiorecorder.api;

/** The host's recording settings: where the audio files go (null: the app's own files). */
public class AudioRecordConfig {

    private final String recordDir;

    public AudioRecordConfig(String recordDir) {
        this.recordDir = recordDir;
    }

    public String getRecordDir() {
        return recordDir;
    }

    @Override
    public String toString() {
        return "AudioRecordConfig{recordDir=" + recordDir + '}';
    }
}
