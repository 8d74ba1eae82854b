package com.didi.sdk.business.api.push;

/**
 * A handler of one common push type under the names its handlers use: the push's text reaches
 * {@link #handlePushMsg}, its type is {@link #getMsgType}. Each handler is a common push listener,
 * which the push center hands the pushes of that type to.
 */
public interface PushMsgHandler extends CommonDiPushListener {

    void handlePushMsg(String data) throws Exception;

    int getMsgType();

    @Override
    default void onReceived(String msg) throws Throwable {
        handlePushMsg(msg);
    }

    @Override
    default int getTargetMsgType() {
        return getMsgType();
    }
}
