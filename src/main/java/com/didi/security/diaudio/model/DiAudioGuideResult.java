package com.didi.security.diaudio.model;

/**
 * The audio detection's guide answer: its recording settings.
 */
public class DiAudioGuideResult {

    public Recording guideRecording;

    public static class Recording {
        /** Seconds to record; the recorder keeps its 5 s unless this is longer. */
        public int recordingDuration;
        /** Milliseconds between two volume samples. */
        public long recordingVolumeCheckInterval;
    }
}
