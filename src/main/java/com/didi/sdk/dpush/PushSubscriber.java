/*
 * Base type for push consumers: it carries the message type, app id and thread mode fixed at
 * construction, and receives raw payload bytes through onRawData.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.ThreadMode;

public abstract class PushSubscriber {

    public static final int NO_MSG_TYPE = -1;
    public static final int NO_APP_ID = 0;
    private final ThreadMode threadMode;
    private final int msgType;
    private final int appId;


    /**
     * The shorter constructors fill in NO_MSG_TYPE, NO_APP_ID and MAIN; for example
     * PushSubscriber(5) means type 5, app id 0, main thread.
     */
    public PushSubscriber() {
        this(NO_MSG_TYPE, NO_APP_ID);
    }

    public PushSubscriber(int msgType) {
        this(msgType, NO_APP_ID);
    }

    public PushSubscriber(int msgType, int appId) {
        this(msgType, appId, ThreadMode.MAIN);
    }

    public PushSubscriber(int msgType, int appId, ThreadMode threadMode) {
        this.threadMode = threadMode;
        this.msgType = msgType;
        this.appId = appId;
    }

    public ThreadMode getThreadMode() {
        return this.threadMode;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public int getAppId() {
        return this.appId;
    }


    public abstract void onRawData(byte[] rawData);
}
