/*
 * Small working replacement for the speech synthesizer kit's settings holder (outside code that no
 * registry serves): named params, and the audio stream the voice plays on ("param_stream_type").
 */
package com.didi.speechsynthesizer.config;

import android.media.AudioManager;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

    private final Map<String, Object> params = new HashMap<>();

    public Map<String, Object> getParams() {
        return params;
    }

    public ConfigManager setParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public int getStreamType() {
        Object value = params.get("param_stream_type");
        return value == null ? AudioManager.STREAM_MUSIC : Integer.parseInt(value.toString());
    }
}
