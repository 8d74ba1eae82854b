package com.fennevex.pay.pay.util;

import com.fennevex.pay.pay.FinPayTask;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;

/** The channel the running payment came from (its utm info's), else empty. */
public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String getChannelId() {
        FinPaySDKPayParams params = FinPayTask.getInstance().getPayParams();
        if (params == null || params.getUtmInfo() == null || params.getUtmInfo().getChannelId() == null) {
            return "";
        }
        return params.getUtmInfo().getChannelId();
    }
}
