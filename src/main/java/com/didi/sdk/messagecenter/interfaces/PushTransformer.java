package com.didi.sdk.messagecenter.interfaces;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * push消息转换器
 */
public interface PushTransformer<I extends PushMessage, O extends PushMessage> {

    /**
     * Maps a message of one push type into another before it reaches callbacks.
     */
    O transform(I msg);
}
