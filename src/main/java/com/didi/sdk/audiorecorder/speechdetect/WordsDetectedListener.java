package com.didi.sdk.audiorecorder.speechdetect;

/** Hears what the speech detection found. */
public interface WordsDetectedListener {
    void onWordsDetected(Object words);
}
