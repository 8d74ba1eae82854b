package com.didi.sdk.audiorecorder.helper.recorder;

import java.io.File;

/** The recorder's pipes: PCM flows from the mic through streams to the file writer. */
public final class AudioStreams {
    private AudioStreams() {
    }

    public interface DataListener {
        void onData(byte[] data, int size);
    }

    /** A stage that takes the audio of the stage before it. */
    public interface Stream extends DataListener {
    }

    /** The recorder's source of 16 kHz PCM, handed to each of its listeners. */
    public interface PcmProvider {
    }

    /** Takes the recorder's 16 kHz PCM as it comes. */
    public interface PcmListener {
        void setPcm16kProvider(PcmProvider pcmProvider);

        void onPcm16kFeed(byte[] bytes, int length);
    }

    /** Hears the file writer: where files go, and each finished file. */
    public interface FileListener extends AudioRecorder.SourceProvider {
        /** A slice is finished while the recording goes on. */
        void onFileReady(File file);

        /** The last file of a recording is finished. */
        void onFileSaved(File file);
    }
}
