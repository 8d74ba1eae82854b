package com.didi.sdk.audiorecorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.net.UploadService;

/**
 * What a business hands the recorder kit for its recordings (found by its provider alias): the
 * app's context, the record settings, the driver and device, and the uploader of its files.
 */
public interface AudioRecordContext {

    boolean isAutoUpload();

    boolean isDebug();

    Context getContext();

    String getRecordDirPath();

    boolean isTestMode();

    int getSampleRate();

    int getBitRate();

    long getMaxDuration();

    String getAudioFormat();

    /** Minutes east of UTC. */
    int getTimeZoneOffset();

    String getUserId();

    String getCityId();

    String getControlConfig();

    String getToken();

    String getAppVersion();

    String getDeviceId();

    int getRecordMode();

    /** A JSON object sent with each upload. */
    String getExtraParams();

    Logger getLogger();

    String getFileSuffix();

    UploadService getUploadService();

    String getScene();

    interface Logger {
        void log(String message);

        void log(String message, Throwable t);
    }
}
