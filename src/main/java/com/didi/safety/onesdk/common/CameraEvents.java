package com.didi.safety.onesdk.common;

import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.MediaFile;

/**
 * The collection camera's recording events.
 */
public final class CameraEvents {

    private CameraEvents() {
    }

    /** A recording finished; loading its data started, gave data, or failed. */
    public interface Listener {
        void onRecordFinished(MediaFile mediaFile, DetectConfig config);

        void onLoadStart();

        void onLoadData(byte[] data);

        void onLoadError(Throwable throwable);

        void onLoadException(Exception e);
    }
}
