package com.didi.sdk.business.core.msg.config;

import com.didi.sdk.business.api.ConfigCenter;

/**
 * The message center's settings that the app's start reads.
 */
public final class MsgConfig {

    private MsgConfig() {
    }

    /** The toggle under which the app's start registers its message center listener. */
    public static final class Toggle {

        private static final String TOGGLE = "hhdriver_msg_center_listener";

        private Toggle() {
        }

        public static boolean isEnabled() {
            return ConfigCenter.getInstance().getToggle(TOGGLE).allow();
        }
    }
}
