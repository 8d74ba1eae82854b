/*
 * Unpacks a unified protobuf envelope into a caller-given UnifyMessage subclass. parseMessage
 * first resolves the subclass's Serializable payload class, then has a fresh ProtoDeserializer
 * parse the bytes as UnifyMessage.RAW. It copies the envelope's id, business, level, media, expiry
 * and type fields onto a new instance, and finally uses Gson to parse the JSON msg_body into that
 * payload class. Null data, an unresolved payload type, a failed envelope parse or any thrown
 * exception each yield null.
 */
package com.didi.sdk.messagecenter.deserializer;

import android.text.TextUtils;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.model.UnifyMessage;
import com.didi.sdk.messagecenter.model.pb.UnifyReq;
import com.didi.sdk.messagecenter.util.MessageLogger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 标准unify proto 协议转换messagecenter内部定义的message
 */
public class UnifyDeserializer<T extends UnifyMessage> implements Deserializer {

    private Map<Class, Class> payloadTypes = new LinkedHashMap<Class, Class>();

    @Override
    public PushMessage deserialize(byte[] data, Class msgType) {
        return parseMessage(data, msgType);
    }

    public T parseMessage(byte[] data, Class<T> droppedMessage) {
        if (data == null) {
            return null;
        }

        // The payload type is checked before the envelope is parsed, so a subclass without a
        // Serializable type argument never costs a protobuf decode.
        Class payloadType = payloadType(droppedMessage);
        if (payloadType == null) {
            return null;
        }
        // A new ProtoDeserializer is made on each call, so its payload cache never outlives this
        // call; the casts below assume the parsed envelope is a UnifyReq.
        ProtoDeserializer<UnifyMessage.RAW> rawProtoDeserializer = new ProtoDeserializer<>();
        UnifyMessage.RAW rawUnifyReq = rawProtoDeserializer.parseMessage(data, UnifyMessage.RAW.class);
        if (rawUnifyReq == null || rawUnifyReq.msg == null) {
            return null;
        }
        try {
            UnifyMessage msg = droppedMessage.newInstance();
            msg.body = ((UnifyReq) rawUnifyReq.msg).msg_body;
            msg.id = ((UnifyReq) rawUnifyReq.msg).id;
            msg.businessId = ((UnifyReq) rawUnifyReq.msg).business_id;
            msg.level = ((UnifyReq) rawUnifyReq.msg).level;
            msg.media = ((UnifyReq) rawUnifyReq.msg).media;
            msg.expireTime = ((UnifyReq) rawUnifyReq.msg).expire_time;
            msg.msgId = ((UnifyReq) rawUnifyReq.msg).msg_id;
            msg.msgType = ((UnifyReq) rawUnifyReq.msg).msg_type;
            // An empty or null body leaves msg null, while the fields copied above stay set.
            if (!TextUtils.isEmpty(((UnifyReq) rawUnifyReq.msg).msg_body)) {
                msg.msg = (Serializable) new Gson().fromJson(((UnifyReq) rawUnifyReq.msg).msg_body, payloadType);
            }

            return (T) msg;
        } catch (Exception e) {
            e.printStackTrace();
            MessageLogger.log("UnifyDeserializer catch exception: " + e.getMessage());
        }
        return null;
    }

    private Class payloadType(Class<? extends UnifyMessage> clazz) {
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
            // For example, a Serializable type argument is cached and returned, while a
            // non-Serializable one returns null and is not cached.
            if (Serializable.class.isAssignableFrom(payloadType)) {
                payloadTypes.put(clazz, payloadType);
                return payloadType;
            }
        }

        return null;
    }
}
