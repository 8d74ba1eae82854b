// The push kit's DmcMsg: one command message of the push channel with its parsed body, as handed to
// DmcDiPushListener.
package com.didi.sdk.business.api.push.model;

public class DmcMsg<T> {
    private final int msgType;
    private final T data;

    public DmcMsg(int msgType, T data) {
        this.msgType = msgType;
        this.data = data;
    }

    public int getMsgType() {
        return msgType;
    }

    public T getData() {
        return data;
    }

    /** The same body as getData(). */
    public T getMsg() {
        return data;
    }
}
