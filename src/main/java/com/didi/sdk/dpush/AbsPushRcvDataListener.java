package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.ThreadMode;

/** A receiver of the push channel's data, registered through DPushManager. */
public abstract class AbsPushRcvDataListener extends PushSubscriber {

    public AbsPushRcvDataListener() {
        super();
    }

    public AbsPushRcvDataListener(int msgType, int appId, ThreadMode threadMode) {
        super(msgType, appId, threadMode);
    }
}
