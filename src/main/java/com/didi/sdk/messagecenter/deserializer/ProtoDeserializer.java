/*
 * Decodes protobuf bytes with Wire into the Message type named by the first type argument of a
 * BaseMessage subclass's generic superclass. It then wraps the result in a new instance of that
 * subclass together with the original bytes. parseMessage returns null for null data, for a
 * subclass whose argument is not a Message type, or when parsing or instantiation throws.
 */
package com.didi.sdk.messagecenter.deserializer;

import com.didi.sdk.messagecenter.model.BaseMessage;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.util.MessageLogger;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * proto定义的消息类型
 */
 public class ProtoDeserializer<T extends BaseMessage> implements Deserializer {

    private Map<Class, Class> payloadTypes = new LinkedHashMap<Class, Class>();

    @Override
    public PushMessage deserialize(byte[] data, Class msgType) {
        return parseMessage(data, msgType);
    }

    public T parseMessage(byte[] data, Class<T> droppedMessage) {
        if (data == null) {
            return null;
        }

        Class payloadType = payloadType(droppedMessage);
        // With no resolvable Message argument no instance is built at all, unlike
        // ExternalDeserializer, which still fills the body.
        if (payloadType == null) {
            return null;
        }

        try {
            // A type argument of exactly Message skips parsing, so msg stays null and only raw
            // carries the bytes.
            Message msg = payloadType == Message.class ? null : new Wire().parseFrom(data, payloadType);

            T t = droppedMessage.newInstance();
            t.msg = msg;
            t.raw = data;
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            MessageLogger.log("Deserialize Error: " + e.getMessage());
        }
        return null;
    }

    private Class payloadType(Class<? extends BaseMessage> clazz) {
        if (payloadTypes.containsKey(clazz)) {
            return payloadTypes.get(clazz);
        }

        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) superType;
            Type[] types = type.getActualTypeArguments();
            if (types == null || types.length <= 0) {
                return null;
            }

            Class payloadType = (Class) types[0];
            // Only Message subclasses are cached; for example, a type argument of String resolves
            // to null again on every call.
            if (Message.class.isAssignableFrom(payloadType)) {
                payloadTypes.put(clazz, payloadType);
                return payloadType;
            }
        }

        return null;
    }
}
