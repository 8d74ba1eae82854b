package com.didi.sdk.business.core.msg.helper.config;

import com.didi.sdk.business.api.ConfigCenter;

/**
 * The toggle that lets a block message end the driver's work without asking the message service.
 */
public final class EndOffApollo {

    private static final String TOGGLE = "hhdriver_block_msg_end_off";

    private EndOffApollo() {
    }

    public static boolean isOpen() {
        return ConfigCenter.getInstance().getToggle(TOGGLE).allow();
    }
}
