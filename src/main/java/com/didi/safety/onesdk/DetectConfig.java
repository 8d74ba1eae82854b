package com.didi.safety.onesdk;

/**
 * How a collection's camera detection runs: the camera (camera2 or the old API, front or back,
 * preview mode and frame rate), the detection (on the device directly or by frame upload, its
 * business, token, timeout and first-frame interval, its options), its state (running, stopped)
 * and what is recorded (video or picture, low-quality case, extra info put before the video).
 */
public class DetectConfig {
    private boolean useCamera2;
    private boolean frontCamera = true;
    private int previewMode;
    private int frameRate = 30;
    private boolean running;
    private boolean stopped;
    private boolean directDetect = true;
    private String bizType;
    private String token;
    private int timeout;
    private long intervalMs;
    private boolean lowQuality;
    private boolean video;
    private String extraInfo;
    private String[] options;

    public boolean isUseCamera2() {
        return useCamera2;
    }

    public void setUseCamera2(boolean useCamera2) {
        this.useCamera2 = useCamera2;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getPreviewMode() {
        return previewMode;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isDirectDetect() {
        return directDetect;
    }

    public String getBizType() {
        return bizType;
    }

    public String getToken() {
        return token;
    }

    public int getTimeout() {
        return timeout;
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    public boolean isLowQuality() {
        return lowQuality;
    }

    public boolean isVideo() {
        return video;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }
}
