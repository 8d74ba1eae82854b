/*
 * Singleton that routes download requests to Download and stores every result through
 * AudioFileManager.
 */
package com.didi.sdk.foundation.msg_audio_player;

@SuppressWarnings("unused")
public final class AudioManager implements AudioCallback {

    private final Download download;
    private final AudioFileManager fileManager;
    private static AudioManager instance;

    private AudioManager() {
        download = new Download(this);
        fileManager = new AudioFileManager();
    }

    @SuppressWarnings("unused")
    public static AudioManager getInstance() {
        if (instance == null) {
            // Created lazily on the first call, with no lock around the check.
            instance = new AudioManager();
        }

        return instance;
    }

    /**
     * Sets the same listener on both the downloader and the file manager, and returns this for
     * chaining.
     */
    public AudioManager setDownloadListener(DownloadListener l) {
        download.setDownloadListener(l);
        fileManager.setDownloadListener(l);
        return this;
    }

    public void download(String file, String scene, int secondId, String gender) {
        download.request(file, scene, secondId, gender);
    }

    @Override
    public void onSuccess(String file, String scene, byte[] data, int secondId, String gender) {
        fileManager.saveDownloaded(scene, data, file, secondId, gender);
    }

    @Override
    public void onFailure(String file, String scene, byte[] data, int secondId, String gender) {
        fileManager.saveDownloaded(scene, data, file, secondId, gender);
    }
}
