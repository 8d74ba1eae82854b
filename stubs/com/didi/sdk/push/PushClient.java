/*
 * Small working replacement for the maker's push kit client (not served by any registry): keeps the
 * receivers by key and hands each message that the channel delivers (onMessage) to the receivers of
 * its key, on the thread each asks for. The long link itself is the kit's native part: no server is
 * reached, so messages come only through onMessage.
 */
package com.didi.sdk.push;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.sdk.push.thread.ThreadMode;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PushClient {
    private static final PushClient CLIENT = new PushClient();

    private final Map<PushKey, List<ThreadModePushRcvListener<PushResponse>>> receivers = new ConcurrentHashMap<>();
    private final ExecutorService background = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    private PushClient() {
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    @SuppressWarnings("unchecked")
    public void registerMessageListener(PushKey key, ThreadModePushRcvListener<? extends PushResponse> listener) {
        receivers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>())
                .add((ThreadModePushRcvListener<PushResponse>) listener);
    }

    public void unregisterMessageListener(PushKey key, ThreadModePushRcvListener<? extends PushResponse> listener) {
        List<ThreadModePushRcvListener<PushResponse>> list = receivers.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * A message as the channel delivers it: an app push message holds a PushMsg, whose type picks
     * the receivers; any other message type goes to that type's receivers as its bytes.
     */
    public void onMessage(int msgType, byte[] seqId, byte[] data) throws IOException {
        if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()) {
            PushMsg msg = new Wire().parseFrom(data, PushMsg.class);
            int type = Wire.get(msg.type, 0);
            deliver(PushKey.Creator.createAppPushMsgKey(type), new PushMsgResponse(seqId, msg));
        } else {
            deliver(PushKey.Creator.createPushMsgKey(msgType), new ByteArrayPushResponse(seqId, data));
        }
    }

    private void deliver(PushKey key, PushResponse response) {
        List<ThreadModePushRcvListener<PushResponse>> list = receivers.get(key);
        if (list == null) {
            return;
        }
        for (ThreadModePushRcvListener<PushResponse> listener : list) {
            Runnable call = () -> listener.onReceive(response);
            if (listener.getThreadMode() == ThreadMode.MAIN) {
                main.post(call);
            } else {
                background.execute(call);
            }
        }
    }
}
