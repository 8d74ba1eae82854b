package com.didi.safety.onesdk.frame;

/**
 * A capture the camera makes next: its camera mode, and the camera and preview size to set first
 * when applySize is on.
 */
public class PendingFrame {
    public int data;
    public boolean applySize;
    public String cameraId;
    public String format;
    public int width;
    public int height;
}
