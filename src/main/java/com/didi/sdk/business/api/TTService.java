// The business kit's TTService: plays a prompt's audio through the app's registered TtsApi (the
// project's TtsManager) and tells the listener by task id. Without one nothing plays and the task
// id is -1.
package com.didi.sdk.business.api;

public final class TTService {
    private static final TTService INSTANCE = new TTService();

    private TTService() {
    }

    public static TTService getInstance() {
        return INSTANCE;
    }

    public int playTts(byte[] voiceData, int priority, final TTServiceProvider.Listener listener, String msgId,
            String extInfo) {
        return play(voiceData, priority, listener);
    }

    /** Plays text or audio through the registered speech service, telling the listener of the task by id. */
    static int play(Object content, int priority, final TTServiceProvider.Listener listener) {
        TtsApi tts = ServiceLocator.lookup(TtsApi.class);
        if (tts == null || content == null) {
            return -1;
        }
        final int[] id = {-1};
        id[0] = tts.play(content, priority, listener == null ? null : new TtsApi.Callback() {
            @Override
            public void onStart(int streamType) {
                listener.onTtsPlayStart(id[0]);
            }

            @Override
            public void onProgress(int streamType) {
            }

            @Override
            public void onDone(int streamType) {
                listener.onTtsPlayComplete(id[0]);
            }

            @Override
            public void onError(int error) {
                listener.onTtsPlayError(id[0]);
            }
        });
        return id[0];
    }

    /** The speech service stops all prompts, not one task. */
    public void cancelTtsTask(int taskId) {
        TtsApi tts = ServiceLocator.lookup(TtsApi.class);
        if (tts != null) {
            tts.stopAll();
        }
    }
}
