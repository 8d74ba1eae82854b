/*
 * Plain stand-in for the collection kit's detection engine (an engine over the camera, not had
 * here): there is no engine instance, so the manager reports it missing.
 */
package com.didi.safety.onesdk.hundredthirtysixomlvssc;

import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.process.ProcessCallback;

public final class CollectEngine {
    private CollectEngine() {
    }

    public static CollectEngine getInstance() {
        return null;
    }

    public static String getFinishInfo() {
        return "no detection engine";
    }

    public static String getFinishStackTrace() {
        return "";
    }

    public void process(byte[] data, int format, String extra, ProcessCallback callback) {
        callback.onResult(ResultCode.ENGINE_UNAVAILABLE);
    }

    public void release() {
    }
}
