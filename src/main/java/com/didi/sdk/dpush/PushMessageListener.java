/*
 * Subscriber base for callers that want parsed PushMsg objects with their sequence id instead of
 * raw bytes.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.ThreadMode;
import com.didi.sdk.tpush.protobuf.PushMsg;

public abstract class PushMessageListener extends PushSubscriber {

    public PushMessageListener(int msgType, int appId, ThreadMode threadMode) {
        super(msgType, appId, threadMode);
    }

    /**
     * Final and empty, so subclasses cannot receive raw data through this type.
     */
    @Override
    public final void onRawData(byte[] data) {
        // Disable RawDataListener
    }

    public abstract void onPushMessage(byte[] seqId, PushMsg msg);
}
