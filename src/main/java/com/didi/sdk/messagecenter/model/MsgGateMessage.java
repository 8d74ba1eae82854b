/*
 * The message center kit: a message of the message gate, its content a Wire
 * message of type T.
 */
package com.didi.sdk.messagecenter.model;

import com.didi.sdk.messagecenter.annotation.MessageConfig;
import com.didi.sdk.messagecenter.model.pb.MsgGateReq;
import com.squareup.wire.Message;

public abstract class MsgGateMessage<T extends Message> extends BaseMessage<T> {

    /** The push message type that carries message gate envelopes. */
    public static final int TYPE = 0x0101;

    public String businessId;
    public byte[] content;
    public Long msgId;
    public Long msgSt;
    public Integer msgType;
    public String pullUrl;

    /** The envelope itself, as the push channel delivers it. */
    @MessageConfig(types = {TYPE})
    public static class RAW extends MsgGateMessage<MsgGateReq> {
    }
}
