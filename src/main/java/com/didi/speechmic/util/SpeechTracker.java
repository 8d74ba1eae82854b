/*
 * Reports speech SDK milestones as named analytics events through OmegaSDK: ASR and wake-word
 * init, wake-up success, resource download success and resource update failure. A single shared
 * instance is created lazily by the holder class.
 */
package com.didi.speechmic.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class SpeechTracker {
    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once even when first calls run concurrently.
     */
    private static class Holder{
        private static final SpeechTracker INSTANCE = new SpeechTracker();
    }
    public static final SpeechTracker getInstance() {
        return SpeechTracker.Holder.INSTANCE;
    }

    public void trackAsrInit(){
        OmegaSDK.trackEvent("event_asr_init");
    }
    public void trackSwInit(){
        OmegaSDK.trackEvent("event_sw_init");
    }
    public void trackWakeupSuccess() {
        // The map is sent empty; the event carries no properties.
        Map<String, Object> props = new HashMap<>();
        OmegaSDK.trackEvent("event_wakeup_success", props);
    }

    public void trackResDownloadSuccess(){
        OmegaSDK.trackEvent("speech_wake_up_res_download_success");
    }

    public void trackResUpdateFailed(final String failedType){
        Map<String, Object> props = new HashMap<>();
        // The failure type goes under the "type" key; HashMap accepts a null value here.
        props.put("type", failedType);
        OmegaSDK.trackEvent("speech_wake_up_res_update_failed",props);
    }
}
