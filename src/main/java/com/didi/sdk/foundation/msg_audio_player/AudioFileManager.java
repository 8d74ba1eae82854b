/*
 * Submits downloaded audio to DownloadManager and records each task id in AudioKeyRegistry twice.
 * A primary entry is keyed by scene plus id, and a secondary entry is keyed by the id's identity,
 * so scenes asking for the same id can share one task. Every submitted task gets the single
 * playCallback. For any event it first clears registry entries holding that task id, then notifies
 * both listeners.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.TtsApi;
import com.didi.sdk.tools.utils.StringUtils;

public class AudioFileManager {

    /**
     * Read each time a callback fires, so a listener set after a task was submitted still hears
     * its events.
     */
    private DownloadListener downloadListener;
    private StateListener stateListener;

    /**
     * onError and onComplete skip forwarding for task id 0, while onStart and onStop forward any
     * id.
     */
    private final TtsApi.PlayCallback playCallback = new TtsApi.PlayCallback() {
        @Override
        public void onError(int taskId) {
            updateRegistry(taskId);
            if (downloadListener != null && taskId != 0) {
                downloadListener.onError(taskId);
            }
        }

        @Override
        public void onComplete(int taskId) {
            updateRegistry(taskId);
            if (downloadListener != null && taskId != 0) {
                downloadListener.onComplete(taskId);
            }
        }

        @Override
        public void onStart(int taskId) {
            updateRegistry(taskId);
            if (downloadListener != null) {
                downloadListener.onStart(taskId);
            }
        }

        @Override
        public void onStop(int taskId) {
            updateRegistry(taskId);
            if (downloadListener != null) {
                downloadListener.onStop(taskId);
            }
        }

        // Clearing the ended task's entries lets a later save or preload for the same key submit
        // again instead of reusing that id.
        private void updateRegistry(int taskId) {
            AudioKeyRegistry.getInstance().removePrimaryByValue(taskId);
            AudioKeyRegistry.getInstance().removeSecondaryByValue(taskId);
            if (stateListener != null) {
                stateListener.onStateChanged();
            }
        }
    };

    public void setStateListener(StateListener l) {
        stateListener = l;
    }

    public void setDownloadListener(DownloadListener l) {
        downloadListener = l;
    }

    /**
     * Null data or an empty id is ignored. If a task already exists for this identity, its id is
     * only registered under this scene's key; otherwise a new task is submitted and stored under
     * both keys.
     */
    public void saveDownloaded(String scene, byte[] data, String id, int secondId, String gender) {
        if (data == null || StringUtils.isEmpty(id)) {
            return;
        }

        final String identity = AudioKeyRegistry.getInstance().identity(id);
        if (AudioKeyRegistry.getInstance().hasSecondaryId(identity)) {
            final int val = AudioKeyRegistry.getInstance().getSecondaryId(identity);
            final String key = AudioKeyRegistry.getInstance().concat(scene, id);
            AudioKeyRegistry.getInstance().putPrimaryId(key, val);
        } else {
            final int taskId = DownloadManager.submit(data, secondId, playCallback, scene, gender);
            AudioKeyRegistry.getInstance().putSecondaryId(identity, taskId);
            final String key = AudioKeyRegistry.getInstance().concat(scene, id);
            AudioKeyRegistry.getInstance().putPrimaryId(key, taskId);
        }
    }

    /**
     * Submits only when the scene-and-id pair has no primary entry, so repeated calls start one
     * task. The secondary map is left untouched.
     */
    public void preload(byte[] data, String scene, String firstId, int secondId, String gender) {
        final String key = AudioKeyRegistry.getInstance().concat(scene, firstId);

        if (!StringUtils.isEmpty(key) && data != null &&
                !AudioKeyRegistry.getInstance().hasPrimaryId(key)) {
            final int taskId = DownloadManager.submit(data, secondId, playCallback, scene, gender);
            AudioKeyRegistry.getInstance().putPrimaryId(key, taskId);
        }
    }

    public void preloadIfNew(byte[] data, String scene, String firstId, int secondId, String gender) {
        final String key = AudioKeyRegistry.getInstance().concat(scene, firstId);

        if (!StringUtils.isEmpty(key) && data != null &&
                !AudioKeyRegistry.getInstance().hasPrimaryId(key)) {
            // trySubmit may return -1; in that case nothing is registered, so a later call for the
            // same pair can try again.
            final int taskId = DownloadManager.trySubmit(data, secondId, playCallback, scene, gender);
            if (taskId != -1) {
                AudioKeyRegistry.getInstance().putPrimaryId(key, taskId);
            }
        }
    }

    public void cancelDownload(String firstId) {
        final String identity = AudioKeyRegistry.getInstance().identity(firstId);

        if (!StringUtils.isEmpty(identity) &&
                AudioKeyRegistry.getInstance().hasSecondaryId(identity)) {
            final int taskId = AudioKeyRegistry.getInstance().getSecondaryId(identity);
            // Negative ids are not cancelled, but the identity entry is removed either way.
            if (taskId >= 0) {
                DownloadManager.cancel(taskId);
            }
            AudioKeyRegistry.getInstance().removeSecondaryId(identity);
        }
    }

    /**
     * Stops the scene's task and then the identity-level task. If this scene has no primary entry,
     * nothing is cancelled.
     */
    public void cancelDownload(String scene, String firstId) {
        final String key = AudioKeyRegistry.getInstance().concat(scene, firstId);

        if (!StringUtils.isEmpty(key) &&
                AudioKeyRegistry.getInstance().hasPrimaryId(key)) {
            final int taskId = AudioKeyRegistry.getInstance().getPrimaryId(key);
            if (taskId >= 0) {
                DownloadManager.cancel(taskId);
            }
            AudioKeyRegistry.getInstance().removePrimaryId(key);
            cancelDownload(firstId);
        }
    }

    public static void cancelTask(int id) {
        if (id >= 0) {
            DownloadManager.cancel(id);
        }
    }
}
