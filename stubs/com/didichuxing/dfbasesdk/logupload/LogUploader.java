/*
 * Stand-in for the verification SDKs' event log uploader (its log server can't be had): between
 * init and stop, each recorded event goes to Android's log with the session and flow it belongs to.
 */
package com.didichuxing.dfbasesdk.logupload;

import android.content.Context;
import android.util.Log;

public final class LogUploader {
    private static final LogUploader INSTANCE = new LogUploader();
    private volatile boolean started;
    private volatile String uploadTag;
    private volatile String sessionId;
    private volatile String flowName;

    private LogUploader() {
    }

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public void setUploadTag(String uploadTag) {
        this.uploadTag = uploadTag;
    }

    public void init(Context context, String sessionId, String flowName) {
        this.sessionId = sessionId;
        this.flowName = flowName;
        started = true;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void record(LoggerParam param) {
        if (!started) {
            return;
        }
        Log.i("LogUploader", uploadTag + " " + flowName + " session=" + sessionId + " " + param.eventId
                + " " + param.eventDetail + " " + param.extra);
    }

    public void stop() {
        started = false;
    }
}
