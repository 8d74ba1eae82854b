/*
 * The collection kit's settings of the running business: the camera to open (a fixed id when none
 * resolves, the specified camera2 camera) and the preview size (README).
 */
package com.didi.safety.onesdk.business;

public class BusinessConfig {
    private static boolean specifyDefaultId;
    private static boolean useSpecifiedCamera;
    private static int previewWidth = 1280;
    private static int previewHeight = 720;

    public static boolean isSpecifyDefaultId() {
        return specifyDefaultId;
    }

    public static boolean isUseSpecifiedCamera() {
        return useSpecifiedCamera;
    }

    public static void setUseSpecifiedCamera(boolean use) {
        useSpecifiedCamera = use;
    }

    public static int getPreviewWidth() {
        return previewWidth;
    }

    public static int getPreviewHeight() {
        return previewHeight;
    }
}
