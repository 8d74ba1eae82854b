package com.didi.safety.onesdk.camera;

/**
 * How a collection page's camera is set up, as a page hands it out; a page without a camera
 * answers null.
 */
public class CameraConfig {
}
