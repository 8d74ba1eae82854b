/*
 * Stand-in for the on-device AI kit's camera frame: pixel bytes, size and rotation.
 */
package com.didi.aoe.model;

public class VisionImage {
    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotate;

    public VisionImage(byte[] data, int width, int height, int rotate) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotate() {
        return rotate;
    }
}
