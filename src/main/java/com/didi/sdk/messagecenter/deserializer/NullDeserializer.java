package com.didi.sdk.messagecenter.deserializer;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * tag not match any push channel type, return null
 */
public class NullDeserializer implements Deserializer<PushMessage> {
    @Override
    public PushMessage deserialize(byte[] data, Class<PushMessage> msgType) {
        // Ignores both arguments and never inspects the data.
        return null;
    }
}
