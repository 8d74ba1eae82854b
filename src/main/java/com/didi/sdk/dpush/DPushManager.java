package com.didi.sdk.dpush;

/** Adds and removes the push channel's receivers, through the dispatch manager. */
public final class DPushManager {
    private static final DPushManager INSTANCE = new DPushManager();

    private DPushManager() {
    }

    public static DPushManager get() {
        return INSTANCE;
    }

    public void addPushListener(AbsPushRcvDataListener listener) {
        PushDispatchManager.getInstance().register(listener);
    }

    public void removePushListener(AbsPushRcvDataListener listener) {
        PushDispatchManager.getInstance().unregister(listener);
    }
}
