/*
 * Dispatcher contract with two delivery modes, raw-byte subscribers and parsed PushMsg listeners,
 * each with register, unregister and dispatch; the raw mode also exposes an executor.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.tpush.protobuf.PushMsg;

import java.util.concurrent.ExecutorService;

interface PushDispatcher {
    /* 原始消息模式拉取 */
    void register(PushSubscriber subscriber);

    void unregister(PushSubscriber subscriber);

    void dispatch(int msgType, int appId, byte[] seqId, byte[] rawData);
    ExecutorService getExecutor();

    /* pb消息模式拉取 */
    void register(PushMessageListener listener);
    void unregister(PushMessageListener listener);
    void dispatch(int msgType, int appId, byte[] seqId, PushMsg msg);
}
