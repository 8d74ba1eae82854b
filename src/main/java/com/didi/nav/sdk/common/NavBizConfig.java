package com.didi.nav.sdk.common;

import com.didi.sdk.business.api.AppInfo;

/** The business line the navigation's route requests name: the app's business id. */
public final class NavBizConfig {
    private static final NavBizConfig INSTANCE = new NavBizConfig();

    private NavBizConfig() {
    }

    public static NavBizConfig getInstance() {
        return INSTANCE;
    }

    public int getBizType() {
        return AppInfo.getInstance().getBusinessId();
    }
}
