/*
 * Hands camera preview frames to a handler one at a time. setHandler arms the callback with a
 * target and message code, and the next frame is sent once as that message's object. After that
 * the handler is cleared until setHandler is called again.
 */
package com.didi.sdk.foundation.qrscan.camera3;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

public final class FramePreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = "hundredthirtysixfpxze";

    /**
     * The number of processors(cores) on the device.
     */
    private static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();

    private int threadCount;
    private Handler handler;
    private int messageWhat;
    private long lastTimestamp;

    public void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler tempHandler = handler;
        // Taking and clearing the handler before sending means each setHandler call delivers at
        // most one frame; any later frames are only logged.
        handler = null;
        if (tempHandler != null) {
            tempHandler.obtainMessage(messageWhat, data)
                    .sendToTarget();
        } else {
            Log.w(TAG, "Got preview callback, but no handler for it");
        }
    }
}
