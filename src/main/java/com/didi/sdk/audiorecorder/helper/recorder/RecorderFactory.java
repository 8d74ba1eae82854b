package com.didi.sdk.audiorecorder.helper.recorder;

import com.didi.sdk.audiorecorder.RecorderConfig;
import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

/** Makes the mic recorder. */
public class RecorderFactory {
    public PcmRecorder create(RecorderConfig config) {
        return new PcmRecorder();
    }
}
