/*
 * Plain stand-in for the recorder kit's native AMR speech codec (an engine no registry serves):
 * the encoder hands the PCM on to its stream unencoded.
 */
package com.didi.sdk.audiorecorder.helper.recorder.modules;

import com.didi.sdk.audiorecorder.helper.recorder.AudioStreams;

public class EncoderFactory {

    public AmrEncoder create() {
        return new AmrEncoder();
    }

    public static class AmrEncoder implements AudioStreams.Stream {
        private volatile boolean started;
        private volatile AudioStreams.Stream out;

        public void setStream(AudioStreams.Stream out) {
            this.out = out;
        }

        public void start() {
            started = true;
        }

        public boolean isStarted() {
            return started;
        }

        public void stop() {
            started = false;
        }

        @Override
        public void onData(byte[] data, int size) {
            AudioStreams.Stream target = out;
            if (started && target != null) {
                target.onData(data, size);
            }
        }
    }
}
