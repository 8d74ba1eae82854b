package com.didi.sdk.business.core.broadorder.api.model;

/** Gives each filter its own action to report. */
public final class FilterActionPool {

    private FilterActionPool() {
    }

    public static FilterAction obtain() {
        return new FilterAction();
    }
}
