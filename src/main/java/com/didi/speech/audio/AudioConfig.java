package com.didi.speech.audio;

import com.didi.speech.res.utils.SpeechConfigUtil;

/**
 * Recognition settings read from the online toggles.
 */
public final class AudioConfig {

    private AudioConfig() {
    }

    public static final class ParamManager {

        private ParamManager() {
        }

        /** The param named key of the toggle, or defaultValue when the toggle or param is absent. */
        public static int get(String toggle, String key, int defaultValue) {
            return SpeechConfigUtil.INSTANCE.getParam(toggle, key, defaultValue);
        }
    }
}
