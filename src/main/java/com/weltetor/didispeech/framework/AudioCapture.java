/*
 * The speech kit's audio capture contract.
 */
package com.weltetor.didispeech.framework;

public interface AudioCapture {

    interface Listener {
        void onAudioData(byte[] data, int length);
    }

    interface Source {
        void registerListener(Listener listener);

        void unregisterListener(Listener listener);

        void feedAudio(byte[] buffer, int offset);
    }
}
