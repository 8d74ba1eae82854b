/*
 * The speech kit's sized audio pipe: a PipeBuffer that reset empties and opens again.
 */
package com.weltetor.didispeech.framework.utils;

public class AudioPipe extends PipeBuffer {

    public AudioPipe(int capacity) {
        super(capacity);
    }

    public void reset() {
        clear();
        open();
    }
}
