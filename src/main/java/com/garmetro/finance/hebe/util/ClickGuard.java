package com.garmetro.finance.hebe.util;

import com.didi.sdk.tools.utils.ClickUtils;

/** The finance pages' guard against a second tap too soon: the app's click guard. */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
