/*
 * Process-wide entry point to push dispatching: one instance, created when the class loads,
 * forwards every call unchanged to a single PushDispatcherImpl it owns. Raw subscribers and
 * protobuf listeners go through separate register and unregister overloads.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.tpush.protobuf.PushMsg;

import java.util.concurrent.ExecutorService;

public class PushDispatchManager {

    private static PushDispatchManager INSTANCE = new PushDispatchManager();
    private PushDispatcher dispatcher;

    private PushDispatchManager() {
        this.dispatcher = new PushDispatcherImpl();
    }

    public static PushDispatchManager getInstance() {
        return INSTANCE;
    }

    public void register(PushSubscriber subscriber) {
        dispatcher.register(subscriber);
    }

    public void unregister(PushSubscriber subscriber) {
        dispatcher.unregister(subscriber);
    }

    public void dispatch(int msgType, int appId, byte[] seqId, byte[] rawData) {
        dispatcher.dispatch(msgType, appId, seqId, rawData);
    }

    public ExecutorService getExecutor() {
        return dispatcher.getExecutor();
    }

    public void dispatch(int msgType, int appId, byte[] seqId, PushMsg msg) {
        dispatcher.dispatch(msgType, appId, seqId, msg);
    }

    /**
     * A PushMessageListener is also a PushSubscriber, so the overload is chosen by the argument's
     * static type; a listener passed as a PushSubscriber takes the raw path instead.
     */
    public void register(PushMessageListener listener) {
        dispatcher.register(listener);
    }

    public void unregister(PushMessageListener listener) {
        dispatcher.unregister(listener);
    }
}
