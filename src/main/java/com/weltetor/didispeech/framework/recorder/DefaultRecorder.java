/*
 * The speech kit's default recorder: audio that the app writes in from outside.
 */
package com.weltetor.didispeech.framework.recorder;

import com.weltetor.didispeech.framework.record.OutsideRecordStream;

public class DefaultRecorder extends Recorder {

    public DefaultRecorder() {
        super(new OutsideRecordStream());
    }
}
