/*
 * The message center kit: the message gate's
 * envelope (Wire 1.x); tags are this project's own.
 */
package com.didi.sdk.messagecenter.model.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.*;

public final class MsgGateReq extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long msg_id;

    @ProtoField(tag = 2, type = STRING)
    public final String business_id;

    @ProtoField(tag = 3, type = INT32)
    public final Integer source;

    @ProtoField(tag = 4, type = INT32)
    public final Integer app_type;

    @ProtoField(tag = 5, type = INT32)
    public final Integer msg_type;

    @ProtoField(tag = 6, type = BYTES)
    public final ByteString msg_content;

    @ProtoField(tag = 7, type = INT64)
    public final Long msg_st;

    @ProtoField(tag = 8, type = STRING)
    public final String pull_url;

    private MsgGateReq(Builder builder) {
        this.msg_id = builder.msg_id;
        this.business_id = builder.business_id;
        this.source = builder.source;
        this.app_type = builder.app_type;
        this.msg_type = builder.msg_type;
        this.msg_content = builder.msg_content;
        this.msg_st = builder.msg_st;
        this.pull_url = builder.pull_url;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MsgGateReq)) {
            return false;
        }
        MsgGateReq o = (MsgGateReq) other;
        return equals(msg_id, o.msg_id) && equals(business_id, o.business_id) && equals(source, o.source)
                && equals(app_type, o.app_type) && equals(msg_type, o.msg_type)
                && equals(msg_content, o.msg_content) && equals(msg_st, o.msg_st) && equals(pull_url, o.pull_url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            Object[] fields = {msg_id, business_id, source, app_type, msg_type, msg_content, msg_st, pull_url};
            for (Object field : fields) {
                result = result * 37 + (field != null ? field.hashCode() : 0);
            }
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MsgGateReq> {
        public Long msg_id;
        public String business_id;
        public Integer source;
        public Integer app_type;
        public Integer msg_type;
        public ByteString msg_content;
        public Long msg_st;
        public String pull_url;

        public Builder() {
        }

        public Builder(MsgGateReq message) {
            super(message);
            if (message == null) {
                return;
            }
            msg_id = message.msg_id;
            business_id = message.business_id;
            source = message.source;
            app_type = message.app_type;
            msg_type = message.msg_type;
            msg_content = message.msg_content;
            msg_st = message.msg_st;
            pull_url = message.pull_url;
        }

        public Builder msg_id(Long v) { msg_id = v; return this; }

        public Builder business_id(String v) { business_id = v; return this; }

        public Builder source(Integer v) { source = v; return this; }

        public Builder app_type(Integer v) { app_type = v; return this; }

        public Builder msg_type(Integer v) { msg_type = v; return this; }

        public Builder msg_content(ByteString v) { msg_content = v; return this; }

        public Builder msg_st(Long v) { msg_st = v; return this; }

        public Builder pull_url(String v) { pull_url = v; return this; }

        @Override
        public MsgGateReq build() {
            return new MsgGateReq(this);
        }
    }
}
