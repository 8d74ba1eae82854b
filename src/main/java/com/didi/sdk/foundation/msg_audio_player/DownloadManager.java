package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.TTServiceProvider;
import com.didi.sdk.business.api.TtsApi;

/**
 * Where a message's audio is fetched from when its url is a path, and the queue of downloaded prompts:
 * each is handed to the voice-prompt service as an order prompt and known by its task id.
 */
public final class DownloadManager {

    private static final int PROMPT_PRIORITY = 3;

    private DownloadManager() {
    }

    public static String getBaseUrl() {
        return SpiDepsApi.getApiV1DriverUrl();
    }

    /** Queues the prompt's audio; its task id, -1 when the service took none. */
    public static int submit(byte[] data, int audioCode, TtsApi.PlayCallback callback, String scene, String gender) {
        return SpiDepsApi.playTtsFromTrip(data, PROMPT_PRIORITY, new TTServiceProvider.Listener() {
            @Override
            public void onTtsPlayStart(int taskId) {
                callback.onStart(taskId);
            }

            @Override
            public void onTtsPlayComplete(int taskId) {
                callback.onComplete(taskId);
            }

            @Override
            public void onTtsPlayInterrupt(int taskId) {
                callback.onStop(taskId);
            }

            @Override
            public void onTtsPlayError(int taskId) {
                callback.onError(taskId);
            }
        }, scene, gender);
    }

    /** As submit, but -1 for every refusal, so the caller can try again later. */
    public static int trySubmit(byte[] data, int audioCode, TtsApi.PlayCallback callback, String scene, String gender) {
        int taskId = submit(data, audioCode, callback, scene, gender);
        return taskId < 0 ? -1 : taskId;
    }

    public static void cancel(int taskId) {
        SpiDepsApi.cancelTtsTask(taskId);
    }
}
