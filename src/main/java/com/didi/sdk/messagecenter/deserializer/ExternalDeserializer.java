/*
 * Turns raw push bytes into an instance of a caller-given ExternalMessage subclass. The bytes
 * become the message body as a string. When the subclass's generic superclass carries a
 * Serializable type argument, Gson also parses that body into the msg field. deserialize only
 * forwards to parseMessage, which asks payloadType for the argument class, and payloadType caches
 * each successful lookup in this deserializer instance.
 */
package com.didi.sdk.messagecenter.deserializer;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.util.MessageLogger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 标准外部协议转换messagecenter内部定义的message
 */
public class ExternalDeserializer<T extends ExternalMessage> implements Deserializer {

    /**
     * Maps a message subclass to its resolved payload class; only found types are stored, so a
     * failed lookup repeats the reflection on every call.
     */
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

        try {
            // The subclass needs an accessible no-argument constructor; otherwise the exception is
            // logged and null is returned.
            ExternalMessage msg = droppedMessage.newInstance();
            // Decodes with the platform default charset, and body stays set even when no payload
            // type was found.
            msg.body = new String(data);
            if (payloadType != null) {
                msg.msg = (Serializable) new Gson().fromJson(msg.body, payloadType);
            }

            return (T) msg;
        } catch (Exception e) {
            e.printStackTrace();
            MessageLogger.log("ExternalDeserializer catch exception: " + e.getMessage());
        }
        return null;
    }

    private Class payloadType(Class<? extends ExternalMessage> clazz) {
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
            if (Serializable.class.isAssignableFrom(payloadType)) {
                payloadTypes.put(clazz, payloadType);
                return payloadType;
            }
        }

        return null;
    }
}
