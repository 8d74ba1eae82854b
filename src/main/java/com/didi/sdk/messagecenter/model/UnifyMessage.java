/*
 * The message center kit: a unified service message (a UnifyReq envelope whose
 * body is JSON of the payload type T).
 */
package com.didi.sdk.messagecenter.model;

import com.didi.sdk.messagecenter.annotation.MessageConfig;
import com.didi.sdk.messagecenter.model.pb.UnifyReq;

import java.io.Serializable;

public abstract class UnifyMessage<T extends Serializable> extends PushMessage {

    /** The push message type that carries unified messages. */
    public static final int TYPE = 0x0100;

    public String body;
    public Integer id;
    public Integer businessId;
    public String level;
    public String media;
    public Integer expireTime;
    public String msgId;
    public String msgType;
    public T msg;

    /** The envelope itself, as the push channel delivers it. */
    @MessageConfig(types = {TYPE})
    public static class RAW extends BaseMessage<UnifyReq> {
    }
}
