/*
 * The speech kit's ring-mode recorder: the microphone, kept in a ring buffer.
 */
package com.weltetor.didispeech.framework.recorder;

import com.weltetor.didispeech.framework.record.MicrophoneInputStream;

public class RingModeRecorder extends Recorder {

    public RingModeRecorder() {
        super(new MicrophoneInputStream());
    }
}
