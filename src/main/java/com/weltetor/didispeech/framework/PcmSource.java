/*
 * The speech kit's PCM source contract; a PCM
 * listener takes captured audio as it comes.
 */
package com.weltetor.didispeech.framework;

public interface PcmSource {

    interface PcmListener extends AudioCapture.Listener {
        void onPcmFeed(byte[] buffer, int length);

        @Override
        default void onAudioData(byte[] data, int length) {
            onPcmFeed(data, length);
        }
    }
}
