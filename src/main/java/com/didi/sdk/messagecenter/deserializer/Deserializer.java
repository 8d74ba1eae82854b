package com.didi.sdk.messagecenter.deserializer;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * deserialize protocol
 */
public interface Deserializer<T extends PushMessage> {

    /**
     * byte[] convert into {@link T}
     * @param data
     * @param msgType
     * @return T
     */
    T deserialize(byte[] data, Class<T> msgType);
}
