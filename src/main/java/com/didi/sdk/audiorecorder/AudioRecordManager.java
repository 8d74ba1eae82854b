package com.didi.sdk.audiorecorder;

/**
 * The multi-process recorder kit's manager. No file shows more of it than the one instance that
 * its supplier hands out.
 */
public final class AudioRecordManager {

    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }
}
