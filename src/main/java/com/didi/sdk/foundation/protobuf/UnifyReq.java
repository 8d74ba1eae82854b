/*
 * The push kit: the unified service message envelope (Wire 1.x); its body is JSON.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.*;

public final class UnifyReq extends Message {
    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_MSG_ID = "";
    public static final String DEFAULT_MSG_TYPE = "";
    public static final Integer DEFAULT_BUSINESS_ID = 0;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;
    public static final String DEFAULT_LEVEL = "";
    public static final String DEFAULT_MEDIA = "";
    public static final String DEFAULT_MSG_BODY = "";

    @ProtoField(tag = 1, type = INT32)
    public final Integer id;

    @ProtoField(tag = 2, type = STRING)
    public final String msg_id;

    @ProtoField(tag = 3, type = STRING)
    public final String msg_type;

    @ProtoField(tag = 4, type = INT32)
    public final Integer business_id;

    @ProtoField(tag = 5, type = INT32)
    public final Integer expire_time;

    @ProtoField(tag = 6, type = STRING)
    public final String level;

    @ProtoField(tag = 7, type = STRING)
    public final String media;

    @ProtoField(tag = 8, type = STRING)
    public final String msg_body;

    public UnifyReq(Integer id, String msg_id, String msg_type, Integer business_id, Integer expire_time, String level, String media, String msg_body) {
        this.id = id;
        this.msg_id = msg_id;
        this.msg_type = msg_type;
        this.business_id = business_id;
        this.expire_time = expire_time;
        this.level = level;
        this.media = media;
        this.msg_body = msg_body;
    }

    private UnifyReq(Builder builder) {
        this(builder.id, builder.msg_id, builder.msg_type, builder.business_id, builder.expire_time, builder.level, builder.media, builder.msg_body);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnifyReq)) {
            return false;
        }
        UnifyReq o = (UnifyReq) other;
        return equals(id, o.id) && equals(msg_id, o.msg_id) && equals(msg_type, o.msg_type) && equals(business_id, o.business_id) && equals(expire_time, o.expire_time) && equals(level, o.level) && equals(media, o.media) && equals(msg_body, o.msg_body);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (business_id != null ? business_id.hashCode() : 0);
            result = result * 37 + (expire_time != null ? expire_time.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (media != null ? media.hashCode() : 0);
            result = result * 37 + (msg_body != null ? msg_body.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public String msg_id;
        public String msg_type;
        public Integer business_id;
        public Integer expire_time;
        public String level;
        public String media;
        public String msg_body;

        public Builder() {
        }

        public Builder(UnifyReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.id = message.id;
            this.msg_id = message.msg_id;
            this.msg_type = message.msg_type;
            this.business_id = message.business_id;
            this.expire_time = message.expire_time;
            this.level = message.level;
            this.media = message.media;
            this.msg_body = message.msg_body;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder msg_type(String msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder business_id(Integer business_id) {
            this.business_id = business_id;
            return this;
        }

        public Builder expire_time(Integer expire_time) {
            this.expire_time = expire_time;
            return this;
        }

        public Builder level(String level) {
            this.level = level;
            return this;
        }

        public Builder media(String media) {
            this.media = media;
            return this;
        }

        public Builder msg_body(String msg_body) {
            this.msg_body = msg_body;
            return this;
        }

        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
