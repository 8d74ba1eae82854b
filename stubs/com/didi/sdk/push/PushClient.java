/*
 * Small working replacement for the maker's push kit client (not served by any registry): keeps the
 * receivers by key and hands each message that the channel delivers (onMessage) to the receivers of
 * its key, on the thread each asks for. Receiver providers (PushReceiveListener, found through the
 * service-provider kit, each its own PushKey) are registered at the first message and hear theirs
 * on a worker thread. The long link itself is the project's PushController: its messages come
 * through onMessage, and the options it was started with are the client's option.
 */
package com.didi.sdk.push;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.tpush.config.PushOptions;
import com.didi.sdk.tpush.contrl.PushController;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didichuxing.foundation.spi.ServiceLoader;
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
    private volatile Map<Long, List<PushReceiveListener<PushResponse>>> providers;

    private PushClient() {
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    @SuppressWarnings("unchecked")
    /** The options of the started link; empty ones before the link starts. */
    public PushOptions getOption() {
        PushOptions options = PushController.get().getOptions();
        return options != null ? options : new PushOptions.Builder().build();
    }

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
     * the app push receivers; every message goes to its type's receivers as its bytes.
     */
    public void onMessage(int msgType, byte[] seqId, byte[] data) throws IOException {
        if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()) {
            PushMsg msg = new Wire().parseFrom(data, PushMsg.class);
            int type = Wire.get(msg.type, 0);
            deliver(PushKey.Creator.createAppPushMsgKey(type), new PushMsgResponse(seqId, msg));
        }
        deliver(PushKey.Creator.createPushMsgKey(msgType), new ByteArrayPushResponse(msgType, seqId, data));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Long, List<PushReceiveListener<PushResponse>>> providers() {
        if (providers == null) {
            synchronized (this) {
                if (providers == null) {
                    Map<Long, List<PushReceiveListener<PushResponse>>> found = new ConcurrentHashMap<>();
                    for (PushReceiveListener provider : ServiceLoader.load(PushReceiveListener.class)) {
                        if (provider instanceof PushKey) {
                            found.computeIfAbsent(((PushKey) provider).generateKey(), k -> new CopyOnWriteArrayList<>())
                                    .add(provider);
                        }
                    }
                    providers = found;
                }
            }
        }
        return providers;
    }

    private void deliver(PushKey key, PushResponse response) {
        List<PushReceiveListener<PushResponse>> found = providers().get(key.generateKey());
        if (found != null) {
            for (PushReceiveListener<PushResponse> provider : found) {
                background.execute(() -> provider.onReceive(response));
            }
        }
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
