package com.didi.safety.onesdk.business;

/**
 * How a guide page shows: the sound it plays and whether it offers an album upload.
 */
public class GuideConfig {
    private int soundResId;
    private boolean albumUploadSwitch;

    public void setSoundResId(int soundResId) {
        this.soundResId = soundResId;
    }

    public int getSoundResId() {
        return soundResId;
    }

    public void setAlbumUploadSwitch(boolean albumUploadSwitch) {
        this.albumUploadSwitch = albumUploadSwitch;
    }

    public boolean isAlbumUploadSwitch() {
        return albumUploadSwitch;
    }
}
