package com.didi.safety.onesdk.business.callback;

import com.didi.safety.onesdk.audio.AudioRecordResult;

/** The detect page's recording: it started, and it ended with its files. */
public interface AudioCallback {
    void onAudioStart();

    void onAudioEnd(AudioRecordResult.Output output);
}
