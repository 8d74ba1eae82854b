/*
 * The speech kit's frame reader: reads a frame of the audio that the recorder hands into the shared AudioPipe; the
 * source number only names the caller in the log.
 */
package com.weltetor.didispeech.framework.utils;

import com.weltetor.didispeech.framework.audio.AudioPipe;

import java.io.IOException;

public final class LAYOUT_ID {

    private LAYOUT_ID() {
    }

    /** Reads up to length bytes, waiting for them; fewer come back only at the end of the source. */
    public static int read(int audioSource, byte[] buffer, int offset, int length) {
        int total = 0;
        try {
            while (total < length) {
                int read = AudioPipe.getInstance().read(buffer, offset + total, length - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
        } catch (IOException e) {
            LogUtils.e("read source " + audioSource + ": " + e.getMessage());
            if (e instanceof java.io.InterruptedIOException) {
                Thread.currentThread().interrupt();
            }
            throw new RuntimeException(e);
        }
        return total;
    }
}
