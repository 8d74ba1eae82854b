package com.didi.safety.onesdk;

/**
 * A picture a capture page took, as its pages refer to it: its id among the flow's pictures.
 */
public class ImageResult {
    public int imageId;
}
