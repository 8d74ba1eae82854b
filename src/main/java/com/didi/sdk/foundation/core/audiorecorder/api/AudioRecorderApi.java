package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.foundation.service.ServiceLoader;

/**
 * The app's entry to the recorder service: the {@link AudioRecordServiceProvider} that the service
 * loader finds, looked up once on first use. Without one, nothing records and both checks say no.
 */
public final class AudioRecorderApi {

    private static final class Holder {
        static final AudioRecorderApi INSTANCE = new AudioRecorderApi();
    }

    private final AudioRecordServiceProvider service = ServiceLoader.load(AudioRecordServiceProvider.class).get();

    private AudioRecorderApi() {
    }

    public static AudioRecorderApi getInstance() {
        return Holder.INSTANCE;
    }

    /** Sets the service up with the host's recording settings and managers (see the service's init). */
    public void init(AudioRecordConfig recordConfig, AudioRecordServiceConfig serviceConfig) {
        if (service != null) {
            service.init(recordConfig, serviceConfig);
        }
    }

    /** Whether the mic is taken by a recording now. */
    public boolean isMicOn() {
        return service != null && service.isRecording();
    }

    /** Whether the recorder may use the mic (the service is set up and holds the mic permission). */
    public boolean isRecordEnable() {
        return service != null && service.isMicPermissionGranted();
    }

    /** Starts recording; the service itself refuses without the mic permission. */
    public void start() {
        if (service != null) {
            service.startRecord();
        }
    }

    /** Asks the driver, on the page, to let the recorder use the mic (the service's mic permission request). */
    public void showRecordDialog(FragmentActivity page, MicPermissionCheckCallback callback) {
        if (service != null) {
            service.requestMicPermission(page, callback);
        }
    }
}
