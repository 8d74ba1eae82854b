/*
 * Wraps a PushMessageListener as a PushClient receiver: it turns each response into bytes, checks
 * them and the sequence id, parses a PushMsg with Wire and hands it to the listener on the thread
 * mode the listener asked for.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushResponse;
import com.didi.sdk.push.ThreadModePushRcvListener;
import com.didi.sdk.push.thread.ThreadMode;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.squareup.wire.Wire;

import java.io.IOException;

class PushMsgReceiver implements ThreadModePushRcvListener<PushResponse> {

    private PushMessageListener listener;

    public PushMsgReceiver(PushMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(PushResponse response) {

        byte[] rawData;
        // Any response that is not a ByteArrayPushResponse is cast to PushMsgResponse and
        // re-encoded, so both kinds go through the same parse below.
        if (response instanceof ByteArrayPushResponse) {
            rawData = ((ByteArrayPushResponse) response).getOriginData();
        } else {
            rawData = ((PushMsgResponse) response).getPushMsg().toByteArray();
        }

        byte[] seqId = response.getSeqId();
        // A missing or empty payload or sequence id drops the message after a log line; the
        // listener is not called.
        if (rawData == null || rawData.length == 0 || seqId == null || seqId.length == 0) {
            DEBUG.log(DEBUG.TAG, "TPushMsgDispatcher handleAppPushMessageReq data exception");
            return;
        }

        PushMsg msg = null;
        try {
            msg = new Wire().parseFrom(rawData, PushMsg.class);
        } catch (IOException e) {
            DEBUG.log(DEBUG.TAG, "TPushMsgDispatcher handleAppPushMessageReq PushMsg parse exception");
            e.printStackTrace();
            return;
        }
        if (msg == null) {
            DEBUG.log(DEBUG.TAG, "TPushMsgDispatcher handleAppPushMessageReq PushMsg is null");
            return;
        }

        // 这里触发具体消息的派发
        if (listener != null) {
            listener.onPushMessage(seqId, msg);
        }
    }

    @Override
    public ThreadMode getThreadMode() {
        if (listener != null) {
            // Maps the listener's dpush ThreadMode to the push package's ThreadMode by constant
            // name; a null listener falls back to MAIN, while a null mode makes the enum switch
            // throw NullPointerException.
            switch (listener.getThreadMode()) {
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
