package com.didi.sdk.audiorecorder;

import com.didi.sdk.audiorecorder.helper.recorder.AudioStreams;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The multi-process recorder kit's manager: whether the recorder records or may record (the app's
 * recorder service, {@link AudioRecorderApi}), and the listeners of its 16 kHz PCM. The recorder
 * service's 16 kHz stream that would feed them is not among the first commit's files: nothing
 * feeds them here.
 */
public final class AudioRecordManager {

    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private final Set<AudioStreams.PcmListener> pcm16kConsumers = new CopyOnWriteArraySet<>();

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /** The recorder has the mic now. */
    public boolean isRecording() {
        return AudioRecorderApi.getInstance().isMicOn();
    }

    /** The recorder may record (its service is set up and holds the mic permission). */
    public boolean isAvailable() {
        return AudioRecorderApi.getInstance().isRecordEnable();
    }

    public void registerPcm16kConsumer(AudioStreams.PcmListener consumer) {
        pcm16kConsumers.add(consumer);
    }

    public void unregisterPcm16kConsumer(AudioStreams.PcmListener consumer) {
        pcm16kConsumers.remove(consumer);
    }
}
