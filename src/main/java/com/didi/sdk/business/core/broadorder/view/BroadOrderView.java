package com.didi.sdk.business.core.broadorder.view;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.ToggleServiceProvider;

/** The broadcast-order card's remote switches: whether each strive's result is reported. */
public final class BroadOrderView {

    private static final String TOGGLE_STRIVE_RESULT = "hhdriver_broadorder_strive_result_report";

    private BroadOrderView() {
    }

    public static boolean isStriveResultEnabled() {
        ToggleServiceProvider.Toggle toggle = ConfigCenter.getInstance().getToggle(TOGGLE_STRIVE_RESULT);
        return toggle != null && toggle.isEnabled();
    }
}
