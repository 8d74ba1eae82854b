package com.didi.safety.onesdk.audio;

import java.io.File;
import java.util.List;

/** A recording's result. */
public class AudioRecordResult {
    /** The files the recorder wrote. */
    public static class Output {
        public List<File> files;
    }
}
