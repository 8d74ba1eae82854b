package com.didi.sdk.messagecenter.deserializer;

import com.didi.sdk.messagecenter.model.UnifyMessage;
import com.didi.sdk.messagecenter.util.ChannelUtils;
import com.didi.sdk.push.manager.DPushType;

/**
 * Deserializer factory
 */
public class DeserializerFactory {

    /**
     * create deserializer according to message type or push channel prefix
     * @param msgType received msg type
     * @param channelPrefix push channel prefix
     * @return Deserialize instance
     */
    public static Deserializer create(Class msgType, String channelPrefix) {
        // first to judge receive msg type is subclass of unify message or not
        if(UnifyMessage.class.isAssignableFrom(msgType)) {
            // Checked before the channel prefix, so a UnifyMessage subclass always gets the unify
            // deserializer whatever channel it came from.
            return new UnifyDeserializer();
        }
        // second, maybe tencent channel
        else if(channelPrefix.equals(DPushType.TENCENT_PUSH.getName())) {
            return new ProtoDeserializer();
        }
        // third, maybe external channel
        else if(ChannelUtils.isExternalChannel(channelPrefix)) {
            return new ExternalDeserializer();
        }
        // other, a deserializer that always returns null
        else {
            // Unknown channels get a deserializer that yields null, so callers must handle a null
            // message.
            return new NullDeserializer();
        }
    }
}
