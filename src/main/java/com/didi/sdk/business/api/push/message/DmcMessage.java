/*
 * The push kit's DMC message: a unified service message as a listener gets it, its id and its JSON
 * body read as the listener's type argument (text and JSON objects as they are, anything else
 * through Gson).
 */
package com.didi.sdk.business.api.push.message;

import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.google.gson.Gson;
import com.squareup.wire.Wire;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DmcMessage<T> extends DmcMsg<T> {

    public DmcMessage(UnifyReq msg, DmcDiPushListener<T> listener) {
        super(Wire.get(msg.id, UnifyReq.DEFAULT_ID), DmcMessage.<T>parse(msg.msg_body, listener));
    }

    public DmcMessage(JSONObject data, DmcDiPushListener<T> listener) {
        super(data.optInt("id"), DmcMessage.<T>parse(data.optString("msg_body", null), listener));
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, DmcDiPushListener<T> listener) {
        if (body == null) {
            return null;
        }
        Type type = bodyType(listener.getClass());
        if (type == null || type == String.class || type == Object.class) {
            return (T) body;
        }
        if (type == JSONObject.class) {
            try {
                return (T) new JSONObject(body);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return new Gson().fromJson(body, type);
    }

    private static Type bodyType(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == DmcDiPushListener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
