package com.didi.sdk.business.core.broadorder;

/** What the broadcast-order cache records of its results: a strive that succeeded. */
public interface BroadOrderCallback {

    void recordStriveSucceed();
}
