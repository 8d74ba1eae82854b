/*
 * Attaches subscribers and listeners to the PushClient singleton by wrapping each in a receiver
 * and remembering that wrapper per caller. Register builds a PushKey from the caller's message
 * type and app id, stores the wrapper with putIfAbsent and only then hands it to PushClient;
 * unregister removes the stored wrapper and detaches that same object under a rebuilt key. Raw
 * subscribers and protobuf listeners live in separate maps, so one object can be held in both.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.tpush.protobuf.PushMsg;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;

class PushDispatcherImpl implements PushDispatcher {

    /**
     * Maps each raw subscriber to the one RawMsgReceiver given to PushClient, so unregister can
     * detach that exact instance. PushSubscriber does not override equals or hashCode, so lookup
     * is by instance unless a subclass overrides them.
     */
    private final ConcurrentMap<PushSubscriber, RawMsgReceiver> rawReceivers = new ConcurrentHashMap<>();
    /**
     * Same role as rawReceivers, for protobuf listeners and their PushMsgReceiver wrappers.
     */
    private final ConcurrentMap<PushMessageListener, PushMsgReceiver> listenerReceivers = new ConcurrentHashMap<>();

    @Override
    public void register(PushSubscriber subscriber) {
        if (subscriber == null) {
            DEBUG.log(DEBUG.TAG, "regRcvDataListener listener is null");
            return;
        }

        // A new receiver is built on every call; registering the same subscriber twice keeps
        // the first receiver and does not attach the second one to PushClient.
        RawMsgReceiver rcvListener = new RawMsgReceiver(subscriber);
        int msgType = subscriber.getMsgType();
        int appId = subscriber.getAppId();

        PushKey pushKey = null;
        // App push request messages are keyed by app id; every other type is keyed by message type
        // alone, and appId is ignored.
        if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()) {
            pushKey = PushKey.Creator.createAppPushMsgKey(appId);
        } else {
            pushKey = PushKey.Creator.createPushMsgKey(msgType);
        }

        // putIfAbsent makes the check and the insert one atomic step, so two racing registrations
        // of one subscriber attach only one receiver.
        if (rawReceivers.putIfAbsent(subscriber, rcvListener) == null) {
            PushClient.getClient().registerMessageListener(pushKey, rcvListener);
        }
    }

    @Override
    public void unregister(PushSubscriber subscriber) {
        if (subscriber == null) {
            DEBUG.log(DEBUG.TAG, "unRegRcvDataListener listener is null");
            return;
        }

        // Removing first means a second unregister, or one for a subscriber never registered,
        // finds null and does nothing.
        RawMsgReceiver rcvListener = rawReceivers.remove(subscriber);
        if (rcvListener != null) {
            // msgType and appId are final in PushSubscriber, so this rebuilds the same PushKey
            // used at registration.
            int msgType = subscriber.getMsgType();
            int appId = subscriber.getAppId();

            PushKey pushKey = null;
            if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()) {
                pushKey = PushKey.Creator.createAppPushMsgKey(appId);
            } else {
                pushKey = PushKey.Creator.createPushMsgKey(msgType);
            }

            PushClient.getClient().unregisterMessageListener(pushKey, rcvListener);
        }
    }

    @Override
    public void register(PushMessageListener listener) {
        if (listener == null) {
            DEBUG.log(DEBUG.TAG, "regRcvDataListener listener is null");
            return;
        }

        // Same keying and duplicate rules as the raw subscriber path, kept in a separate map.
        PushMsgReceiver rcvListener = new PushMsgReceiver(listener);
        int msgType = listener.getMsgType();
        int appId = listener.getAppId();

        PushKey pushKey = null;
        if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()) {
            pushKey = PushKey.Creator.createAppPushMsgKey(appId);
        } else {
            pushKey = PushKey.Creator.createPushMsgKey(msgType);
        }

        if (listenerReceivers.putIfAbsent(listener, rcvListener) == null) {
            PushClient.getClient().registerMessageListener(pushKey, rcvListener);
        }
    }

    @Override
    public void unregister(PushMessageListener listener) {
        if (listener == null) {
            DEBUG.log(DEBUG.TAG, "unRegRcvDataListener listener is null");
            return;
        }

        PushMsgReceiver rcvListener = listenerReceivers.remove(listener);
        if (rcvListener != null) {
            int msgType = listener.getMsgType();
            int appId = listener.getAppId();

            PushKey pushKey = null;
            if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()) {
                pushKey = PushKey.Creator.createAppPushMsgKey(appId);
            } else {
                pushKey = PushKey.Creator.createPushMsgKey(msgType);
            }

            PushClient.getClient().unregisterMessageListener(pushKey, rcvListener);
        }

    }

    @Override
    public void dispatch(int msgType, int appId, byte[] seqId, byte[] rawData) {
    }

    @Override
    public ExecutorService getExecutor() {
        return null;
    }

    @Override
    public void dispatch(int msgType, int appId, byte[] seqId, PushMsg msg) {
    }
}
