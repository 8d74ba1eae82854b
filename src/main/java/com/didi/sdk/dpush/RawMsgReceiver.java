/*
 * Wraps a PushSubscriber as a PushClient receiver that delivers bytes: origin data when the
 * response carries it, otherwise a BinaryMsg rebuilt from the PushMsg.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushResponse;
import com.didi.sdk.push.ThreadModePushRcvListener;
import com.didi.sdk.push.thread.ThreadMode;
import com.didi.sdk.tpush.protobuf.BinaryMsg;

class RawMsgReceiver implements ThreadModePushRcvListener<PushResponse> {

    private PushSubscriber subscriber;

    public RawMsgReceiver(PushSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onReceive(PushResponse response) {
        if (subscriber == null) {
            return;
        }

        byte[] rawData;
        if (response instanceof ByteArrayPushResponse) {
            rawData = ((ByteArrayPushResponse) response).getOriginData();
        } else {
            PushMsg pushMsg = ((PushMsgResponse) response).getPushMsg();
            // Only the type and payload fields are copied into the BinaryMsg.
            BinaryMsg.Builder builder = new BinaryMsg.Builder();
            builder.type(pushMsg.type);
            builder.payload(pushMsg.payload);
            rawData = builder.build().toByteArray();
        }

        // Unlike PushMsgReceiver, there is no null or empty check here, so origin data is passed
        // on as returned.
        subscriber.onRawData(rawData);
    }

    @Override
    public ThreadMode getThreadMode() {
        // Same name-based thread mode mapping as PushMsgReceiver, with MAIN as the fallback.
        if (subscriber != null) {
            switch (subscriber.getThreadMode()) {
                case MAIN:
                    return ThreadMode.MAIN;
                case ASYNC:
                    return ThreadMode.ASYNC;
                case BACKGROUND:
                    return ThreadMode.BACKGROUND;
            }
        }
        return ThreadMode.MAIN;
    }
}
